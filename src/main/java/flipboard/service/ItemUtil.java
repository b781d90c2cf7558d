package flipboard.service;

import flipboard.model.FeedItem;

public class ItemUtil {
	/** An item the app can show has an id and a type. */
	public static boolean isValid(FeedItem item) {
		return item != null && item.id != null && item.type != null;
	}
}
