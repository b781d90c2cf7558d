package flipboard.gui.section;

import java.util.List;

import flipboard.model.FeedItem;
import flipboard.model.SectionPageTemplate;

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
	/** Counts the pages of items from 1; 0 on other pages. */
	public final int pageNumber;

	public Group(int type, SectionPageTemplate template, List<FeedItem> items, int pageNumber) {
		this.type = type;
		this.template = template;
		this.items = items;
		this.pageNumber = pageNumber;
		mainItem = items.isEmpty() ? null : items.get(0);
	}
}
