package flipboard.service;

import android.support.v4.app.DialogFragment;

import flipboard.activities.FlipboardActivity;

/** Holds a dialog asked for while no screen could show it, until a screen can. */
public class DialogHandler {
	public static DialogFragment pending;

	/** Shows the waiting dialog, if any, on the activity; nothing without an activity. */
	public static void show(FlipboardActivity activity) {
		if (activity != null && pending != null && !activity.isFinishing()) {
			pending.show(activity.getSupportFragmentManager(), "pending_dialog");
			pending = null;
		}
	}
}
