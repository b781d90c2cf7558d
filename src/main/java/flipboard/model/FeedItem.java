package flipboard.model;

import java.util.List;

/** An item of a section's feed, as the server sends it. */
public class FeedItem {
	public String id;
	public String type;
	public String service;
	public String title;
	public String text;
	public String sourceURL;
	public String sourceDomain;
	public String authorDisplayName;
	public String authorUsername;
	/** The URL of the author's picture. */
	public String authorImage;
	/** The author's profile section. */
	public FeedSectionLink profileSectionLink;
	/** The items of a group item (type "group"). */
	public List<FeedItem> items;
	/** The items a list item (type "list") refers to. */
	public List<FeedItem> referredByItems;

	public boolean isType(String type) {
		return type.equals(this.type);
	}

	public boolean isGroup() {
		return isType("group");
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof FeedItem && id != null && id.equals(((FeedItem) o).id);
	}

	@Override
	public int hashCode() {
		return id != null ? id.hashCode() : 0;
	}
}
