/*
 * Builds request bodies that name a magazine by its tocSection.remoteid and sends them with
 * Flap.send as the current user. Cover and removal add the item's id and pass the caller's
 * observer through. An invite asks for a link and hands it to a share chooser, or shows the
 * failure in an error toast.
 */
package flipboard.util;

import android.content.Intent;

import com.google.gson.JsonObject;

import flipboard.activities.FlipboardActivity;
import flipboard.app.R;
import flipboard.gui.FLToast;
import flipboard.model.FLObject;
import flipboard.model.FeedItem;
import flipboard.service.Flap;
import flipboard.service.FlipboardManager;
import flipboard.service.Section;
import flipboard.usage.UsageEvent;
import flipboard.usage.UsageEvent$InviteFrom;

/** Changes to a magazine's items and invites to it, through the server. */
public class ShareHelper {
	public static final Log log = Log.getLog("share");

	public static void setCover(Section section, FeedItem item, Flap.TypedResultObserver observer) {
		Flap.send("/magazine/cover", FlipboardManager.instance.user, itemInSection(section, item), observer);
	}

	public static void removeFromSection(Section section, FeedItem item, Flap.TypedResultObserver observer) {
		Flap.send("/magazine/remove", FlipboardManager.instance.user, itemInSection(section, item), observer);
	}

	/**
	 * Asks the server for a link that invites to the magazine (to contribute, or else to read it)
	 * and shares it through the apps that send text.
	 */
	public static void showInvite(final FlipboardActivity activity, final Section section, boolean contribute, UsageEvent$InviteFrom from) {
		JsonObject body = new JsonObject();
		body.addProperty("sectionid", section.tocSection.remoteid);
		body.addProperty("contribute", contribute);
		Flap.send("/magazine/invite", FlipboardManager.instance.user, body, new Flap.TypedResultObserver() {
			@Override
			public void notifySuccess(Object result) {
				// The result is read as an FLObject whose "link" string becomes the shared text,
				// with the section's title as the subject.
				Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_SUBJECT, section.getTitle()).putExtra(Intent.EXTRA_TEXT, ((FLObject) result).getString("link"));
				// runOnUiThread starts the chooser on the main thread whichever thread delivers
				// the result, and runs it at once when already there.
				activity.runOnUiThread(() -> activity.startActivity(Intent.createChooser(send, activity.getString(R.string.invite_contributors))));
			}

			@Override
			public void notifyFailure(String message) {
				FLToast.showError(activity, message);
			}
		});
		// The usage event does not depend on the observer, so it is submitted whether the request
		// succeeds or fails.
		UsageEvent event = new UsageEvent(UsageEvent.EventAction.invite, UsageEvent.EventCategory.section);
		event.set(UsageEvent.CommonEventData.section_id, section.tocSection.remoteid);
		event.set(UsageEvent.CommonEventData.nav_from, from);
		event.submit();
	}

	/**
	 * Shared body for cover and removal: sectionid from the section's tocSection.remoteid, oid
	 * from the item's id.
	 */
	private static JsonObject itemInSection(Section section, FeedItem item) {
		JsonObject body = new JsonObject();
		body.addProperty("sectionid", section.tocSection.remoteid);
		body.addProperty("oid", item.id);
		return body;
	}
}
