/*
 * Stand-in for the snackbar library's durations (com.nispok.snackbar, not served in the form the
 * app calls): how long a Snackbar stays before it goes away by itself.
 */
package com.nispok.snackbar;

public enum Snackbar$SnackbarDuration {
	LENGTH_LONG(3500);

	final long millis;

	Snackbar$SnackbarDuration(long millis) {
		this.millis = millis;
	}
}
