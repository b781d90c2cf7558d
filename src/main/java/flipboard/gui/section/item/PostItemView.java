package flipboard.gui.section.item;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.TextView;

import flipboard.gui.item.ItemView;
import flipboard.model.FeedItem;

/** A post on a page: its image and text, placed by its item layout. Tagged with the item. */
public class PostItemView extends FrameLayout implements ItemView {
	private final FeedItem item;
	private final PostItemPhone itemLayout;

	public PostItemView(Context context, FeedItem item, TextView content) {
		super(context);
		this.item = item;
		itemLayout = new PostItemPhone(context, item, content);
		addView(itemLayout);
		setTag(item);
	}

	@Override
	public FeedItem getItem() {
		return item;
	}

	public PostItemView$ItemLayout getItemLayout() {
		return itemLayout;
	}
}
