package flipboard.gui.section;

import java.util.List;

import flipboard.model.FeedItem;
import flipboard.model.SectionPageTemplate;
import flipboard.model.SectionPageTemplate$Area;
import flipboard.service.Section;
import flipboard.util.Log;

/** The items shown together on one page, and how the page lays them out. */
public class Group {
	/** A page of items; the first of them is TYPE_FIRST_PAGE. */
	public static final int TYPE_PAGE = 0;
	public static final int TYPE_FIRST_PAGE = 1;
	public static final int TYPE_COVER = 2;
	public static final int TYPE_END = 3;

	/** An item that stands for the whole group, as the cover item does for the cover page. */
	public static class Featured {
		public final FeedItem item;

		public Featured(FeedItem item) {
			this.item = item;
		}
	}

	public final int type;
	public final SectionPageTemplate template;
	public final List<FeedItem> items;
	/** The item the page leads with. */
	public final FeedItem mainItem;
	public Featured featured;
	/** An item kept on this page when the page is grouped again; none here. */
	public FeedItem pinnedItem;
	/** Counts the pages of items from 1; 0 on other pages. */
	public final int pageNumber;

	public Group(int type, SectionPageTemplate template, List<FeedItem> items, int pageNumber) {
		this.type = type;
		this.template = template;
		this.items = items;
		this.pageNumber = pageNumber;
		mainItem = items.isEmpty() ? null : items.get(0);
	}

	/**
	 * How well the item fits the area of a page of that size, from 0 to 1 (a perfect fit): the
	 * area's size against the room its text (and image) needs; an area's size is the same on an
	 * upright (portrait) or a wide page. The log, when given, hears the parts.
	 */
	public static float score(int pageWidth, int pageHeight, SectionPageTemplate$Area area, Section section, FeedItem item, boolean portrait, Log log) {
		float room = area.width * pageWidth * area.height * pageHeight;
		int textLength = (item.title != null ? item.title.length() : 0) + (item.text != null ? item.text.length() : 0);
		float needed = 2000 + 400f * textLength + (item.image != null ? 40000 : 0);
		if (log != null) {
			log.print("room %s, needed %s", room, needed);
		}
		return Math.min(room, needed) / Math.max(room, needed);
	}
}
