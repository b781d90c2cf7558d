package flipboard.gui.dialog;

import android.support.v4.app.DialogFragment;

/** Hears an FLAlertDialogFragment's buttons and items; each does nothing unless overridden. */
public class FLDialogAdapter {
	public void onPositiveButtonClicked(DialogFragment dialog) {
	}

	public void onNegativeButtonClicked(DialogFragment dialog) {
	}

	public void onNeutralButtonClicked(DialogFragment dialog) {
	}

	public void onItemSelected(DialogFragment dialog, int which) {
	}
}
