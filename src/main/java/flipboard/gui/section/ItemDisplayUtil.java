package flipboard.gui.section;

import flipboard.model.FeedItem;

public class ItemDisplayUtil {
	/** The author's name as shown: the display name, else the user name. */
	public static String getAuthorName(FeedItem item) {
		FeedItem primary = item.getPrimaryItem();
		return primary.authorDisplayName != null ? primary.authorDisplayName : primary.authorUsername;
	}
}
