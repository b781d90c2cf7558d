/*
 * Holds the ad asset on a TYPE_PAGE page with the single-area template, no items, a null mainItem
 * and page number 0, which Grouper.nextGroup leaves out of its page count.
 */
package flipboard.gui.section;

import java.util.Collections;

import flipboard.model.FeedItem;
import flipboard.service.FLAdManager$AdAsset;

/** A page that shows a full-page ad. */
public class Group$AdGroup extends Group {
	public final FLAdManager$AdAsset adAsset;

	public Group$AdGroup(FLAdManager$AdAsset adAsset) {
		super(TYPE_PAGE, Grouper.getSingleItemTemplate(), Collections.<FeedItem>emptyList(), 0);
		this.adAsset = adAsset;
	}
}
