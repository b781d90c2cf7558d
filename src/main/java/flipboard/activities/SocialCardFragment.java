/*
 * A dialog fragment whose caller sets the public fields before showing it. onCreateDialog builds
 * an AlertDialog from the item's title, author and stripped text. Like is the positive button,
 * Share the negative, and Mute, only when allowed, the neutral. Each button hands the item, the
 * section and the host activity to SocialHelper.
 */
package flipboard.activities;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

import flipboard.gui.section.ItemDisplayUtil;
import flipboard.model.FeedItem;
import flipboard.service.Section;
import flipboard.usage.UsageEvent;
import flipboard.util.SocialHelper;

/** An item's social card: its text and author, with like and share, and mute where allowed. */
public class SocialCardFragment extends DialogFragment {
	public FeedItem item;
	public FeedItem originalItem;
	public FeedItem referenceItem;
	public Section section;
	public boolean canMute;
	public UsageEvent.SocialCardNavFrom navFrom;
	/**
	 * Set through setAnimationStyle before the dialog is built; it is applied only in
	 * onCreateDialog, so later changes miss a dialog already made. It stays 0 when never set.
	 */
	private int animationStyle;

	public void setAnimationStyle(int style) {
		animationStyle = style;
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		// The cast requires the host activity to be a FlipboardActivity.
		final FlipboardActivity activity = (FlipboardActivity) getActivity();
		AlertDialog.Builder builder = new AlertDialog.Builder(activity)
				.setTitle(item.title)
				.setMessage(ItemDisplayUtil.getAuthorName(item) + "\n\n" + (item.getStrippedText() != null ? item.getStrippedText() : ""))
				.setPositiveButton(flipboard.app.R.string.like_button, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						SocialHelper.toggleLike(item, activity, section);
					}
				})
				.setNegativeButton(flipboard.app.R.string.share_dialog_title, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						SocialHelper.showShareOptions(item, section, activity);
					}
				});
		// canMute is read only when the dialog is built, so it must be set before the dialog is
		// shown.
		if (canMute) {
			builder.setNeutralButton(flipboard.app.R.string.mute_author_mute_action, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					SocialHelper.showMuteOptions(activity, section, item);
				}
			});
		}
		Dialog dialog = builder.create();
		// The window animations are set on the built dialog's window, after create().
		dialog.getWindow().setWindowAnimations(animationStyle);
		return dialog;
	}
}
