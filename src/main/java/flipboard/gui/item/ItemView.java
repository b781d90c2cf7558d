package flipboard.gui.item;

import flipboard.model.FeedItem;

/** A view that shows one item. */
public interface ItemView {
	FeedItem getItem();
}
