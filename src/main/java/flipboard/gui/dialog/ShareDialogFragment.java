/*
 * Reads the title and link from the fragment's arguments and shows the title, or the link when
 * there is no title. The positive button sends both as plain text through the system chooser.
 */
package flipboard.gui.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

import flipboard.app.R;

/** Shares the item its arguments (SocialHelper.buildReferenceBundle) describe with another app. */
public class ShareDialogFragment extends DialogFragment {
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		// The fragment must have arguments; without them, the getString calls throw a
		// NullPointerException.
		final Bundle reference = getArguments();
		final String title = reference.getString("flipboard.extra.reference.title");
		final String link = reference.getString("flipboard.extra.reference.link");
		return new AlertDialog.Builder(getActivity())
				.setTitle(R.string.share_dialog_title)
				.setMessage(title != null ? title : link)
				.setPositiveButton(R.string.share_dialog_title, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain");
						send.putExtra(Intent.EXTRA_SUBJECT, title);
						// With both set, the text is the title, a space and the link; a missing
						// part adds nothing, so a null title gives only the link.
						send.putExtra(Intent.EXTRA_TEXT, (title != null ? title + " " : "") + (link != null ? link : ""));
						startActivity(Intent.createChooser(send, getString(R.string.share_dialog_title)));
					}
				})
				.setNegativeButton(R.string.cancel_button, null)
				.create();
	}
}
