package flipboard.util;

import com.google.gson.JsonObject;

import flipboard.model.FeedItem;
import flipboard.service.Flap;
import flipboard.service.FlipboardManager;
import flipboard.service.Section;

/** Changes to a magazine's items, sent to the server. */
public class ShareHelper {
	public static final Log log = Log.getLog("share");

	public static void setCover(Section section, FeedItem item, Flap.TypedResultObserver observer) {
		Flap.send("/magazine/cover", FlipboardManager.instance.user, itemInSection(section, item), observer);
	}

	public static void removeFromSection(Section section, FeedItem item, Flap.TypedResultObserver observer) {
		Flap.send("/magazine/remove", FlipboardManager.instance.user, itemInSection(section, item), observer);
	}

	private static JsonObject itemInSection(Section section, FeedItem item) {
		JsonObject body = new JsonObject();
		body.addProperty("sectionid", section.tocSection.remoteid);
		body.addProperty("oid", item.id);
		return body;
	}
}
