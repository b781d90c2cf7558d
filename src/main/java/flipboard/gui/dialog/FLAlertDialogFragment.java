/*
 * Callers set the fields or call the setters before showDialog; onCreateDialog then builds an
 * AlertDialog from them when the fragment manager asks for the dialog. A resource id of 0 means
 * unset: the title or message falls back to its string field, and a button is left out. Each
 * button and item click goes to the listener, if one is set.
 */
package flipboard.gui.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;

/**
 * An alert with an optional title, message, up to three buttons or a list of items; the listener
 * hears the choice.
 */
public class FLAlertDialogFragment extends DialogFragment {
	public String title;
	public String message;
	public CharSequence[] items;
	public FLDialogAdapter listener;
	private int titleRes;
	private int messageRes;
	private int positiveButton;
	private int negativeButton;
	private int neutralButton;

	public void setTitle(int titleRes) {
		this.titleRes = titleRes;
	}

	public void setMessage(int messageRes) {
		this.messageRes = messageRes;
	}

	public void setPositiveButton(int textRes) {
		positiveButton = textRes;
	}

	public void setNegativeButton(int textRes) {
		negativeButton = textRes;
	}

	public void setNeutralButton(int textRes) {
		neutralButton = textRes;
	}

	public void showDialog(FragmentActivity activity, String tag) {
		show(activity.getSupportFragmentManager(), tag);
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		// A nonzero titleRes wins over title; with neither set, a null title goes to the builder.
		builder.setTitle(titleRes != 0 ? getString(titleRes) : title);
		builder.setMessage(messageRes != 0 ? getString(messageRes) : message);
		if (items != null) {
			builder.setItems(items, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					if (listener != null) {
						// which is the index of the chosen entry in items.
						listener.onItemSelected(FLAlertDialogFragment.this, which);
					}
				}
			});
		}
		DialogInterface.OnClickListener buttons = new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				if (listener == null) {
					return;
				}
				if (which == DialogInterface.BUTTON_POSITIVE) {
					listener.onPositiveButtonClicked(FLAlertDialogFragment.this);
				} else if (which == DialogInterface.BUTTON_NEGATIVE) {
					listener.onNegativeButtonClicked(FLAlertDialogFragment.this);
				} else {
					listener.onNeutralButtonClicked(FLAlertDialogFragment.this);
				}
			}
		};
		if (positiveButton != 0) {
			builder.setPositiveButton(positiveButton, buttons);
		}
		if (negativeButton != 0) {
			builder.setNegativeButton(negativeButton, buttons);
		}
		if (neutralButton != 0) {
			builder.setNeutralButton(neutralButton, buttons);
		}
		return builder.create();
	}
}
