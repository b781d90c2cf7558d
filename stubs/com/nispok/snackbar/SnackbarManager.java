/*
 * Stand-in for the snackbar library's manager (com.nispok.snackbar, not served in the form the app
 * calls): shows one Snackbar at a time.
 */
package com.nispok.snackbar;

public class SnackbarManager {
	static Snackbar current;

	/** Shows the bar; the one shown before goes away. Call on the main thread. */
	public static void a(Snackbar snackbar) {
		Snackbar previous = current;
		current = snackbar;
		if (previous != null) {
			previous.dismiss();
		}
		snackbar.show();
	}
}
