package flipboard.gui.section;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import flipboard.model.FeedItem;
import flipboard.model.SectionPageTemplate;
import flipboard.model.SectionPageTemplate$Area;
import flipboard.service.Section;

/** Puts a section's items onto pages. */
public class Grouper {
	private static final SectionPageTemplate SINGLE = new SectionPageTemplate("single", new SectionPageTemplate$Area(0, 0, 1, 1));
	/** The template for n items is at n - 1. */
	private static final SectionPageTemplate[] TEMPLATES = {
		SINGLE,
		new SectionPageTemplate("two", new SectionPageTemplate$Area(0, 0, 1, .5f), new SectionPageTemplate$Area(0, .5f, 1, .5f)),
		new SectionPageTemplate("three", new SectionPageTemplate$Area(0, 0, 1, .5f), new SectionPageTemplate$Area(0, .5f, .5f, .5f),
				new SectionPageTemplate$Area(.5f, .5f, .5f, .5f)),
	};

	public static SectionPageTemplate getSingleItemTemplate() {
		return SINGLE;
	}

	/**
	 * Makes the next page from the front of the pending items and takes them out of the list: up to
	 * three items on an upright page, two on a wide one, stopping before a group item. Items already
	 * used are dropped. When the pending items run out before the page is full, null is returned
	 * (the page waits for more items) unless partial pages are allowed.
	 */
	public static Group nextGroup(Section section, List<FeedItem> pendingItems, List<?> groups, List<FeedItem> usedItems,
			int pageWidth, int pageHeight, boolean allowPartial) {
		pendingItems.removeAll(usedItems);
		int capacity = pageHeight >= pageWidth ? 3 : 2;
		int count = 0;
		while (count < capacity && count < pendingItems.size() && !pendingItems.get(count).isGroup()) {
			count++;
		}
		if (count == 0 || count < capacity && count == pendingItems.size() && !allowPartial) {
			return null;
		}
		List<FeedItem> items = new ArrayList<>(pendingItems.subList(0, count));
		pendingItems.subList(0, count).clear();
		usedItems.addAll(items);
		int pageNumber = 1;
		for (Object group : groups) {
			if (group instanceof Group && ((Group) group).pageNumber > 0) {
				pageNumber++;
			}
		}
		return new Group(pageNumber == 1 ? Group.TYPE_FIRST_PAGE : Group.TYPE_PAGE, TEMPLATES[count - 1], items, pageNumber);
	}

	public static Group createCoverGroup(Section section, FeedItem coverItem) {
		Group group = new Group(Group.TYPE_COVER, SINGLE, Collections.singletonList(coverItem), 0);
		group.featured = new Group.Featured(coverItem);
		return group;
	}

	public static Group createEndPageGroup(Section section) {
		return new Group(Group.TYPE_END, SINGLE, Collections.<FeedItem>emptyList(), 0);
	}
}
