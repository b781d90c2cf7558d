/*
 * Stand-in for the snackbar library's action listener (com.nispok.snackbar, not served in the form
 * the app calls): hears a tap on a Snackbar's action.
 */
package com.nispok.snackbar.listeners;

public interface ActionClickListener {
	void a();
}
