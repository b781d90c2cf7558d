/*
 * Stand-in for the snackbar library's event listener (com.nispok.snackbar, not served in the form
 * the app calls): hears that a Snackbar went away.
 */
package com.nispok.snackbar.listeners;

public interface EventListener {
	void a();
}
