/*
 * A dialog fragment listing share choices from an array resource. The caller sets section and
 * item, then calls showOptions. The tapped row picks which SocialHelper call runs.
 */
package flipboard.activities;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;

import flipboard.app.R;
import flipboard.model.FeedItem;
import flipboard.service.Section;
import flipboard.util.SocialHelper;

/** The ways to share an item: on its service, by email, or with another app. */
public class ItemShareOptionsFragment extends DialogFragment {
	/**
	 * The click handler reads these fields when a row is tapped, so they must be set before the
	 * user picks a row.
	 */
	public Section section;
	public FeedItem item;

	public void showOptions(FragmentActivity activity, String tag) {
		show(activity.getSupportFragmentManager(), tag);
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		// The cast requires the host activity to be a FlipboardActivity.
		final FlipboardActivity activity = (FlipboardActivity) getActivity();
		return new AlertDialog.Builder(activity).setItems(R.array.item_share_options, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// Rows 0 and 1 are fixed, and every index from 2 up falls to shareItem, so the
				// array's order must match these indices.
				if (which == 0) {
					SocialHelper.shareWithServiceLogin(activity, section, item);
				} else if (which == 1) {
					SocialHelper.shareByEmail(activity, item, section);
				} else {
					SocialHelper.shareItem(activity, item, section);
				}
			}
		}).create();
	}
}
