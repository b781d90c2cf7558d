package flipboard.gui.section.item;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import flipboard.gui.FLImageView;
import flipboard.model.FeedItem;

/**
 * A post's layout on a phone: the item's image and its text. It follows the item (no image: text
 * only) and the space (upright: image on top, else on the right) unless a layout is forced.
 */
public class PostItemPhone extends ViewGroup implements PostItemView$ItemLayout {
	public final FLImageView imageView;
	public final FrameLayout imageFrame;
	public final View contentView;
	public boolean layoutForced;
	public PostItemPhone$Layout forcedLayout;
	private final FeedItem item;

	public PostItemPhone(Context context, FeedItem item, View content) {
		super(context);
		this.item = item;
		imageView = new FLImageView(context);
		imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
		imageFrame = new FrameLayout(context);
		imageFrame.addView(imageView);
		contentView = content;
		addView(imageFrame);
		addView(contentView);
		if (item.image != null) {
			imageView.setImage(item.image.getLargestUrl());
		} else {
			imageFrame.setVisibility(GONE);
		}
	}

	/** Forces the layout, whatever the item and the space. */
	public void setLayout(PostItemPhone$Layout layout) {
		layoutForced = true;
		forcedLayout = layout;
		imageFrame.setVisibility(layout == PostItemPhone$Layout.NO_IMAGE ? GONE : VISIBLE);
		requestLayout();
	}

	private PostItemPhone$Layout layout(int width, int height) {
		if (layoutForced && forcedLayout != null) {
			return forcedLayout;
		}
		return item.image == null ? PostItemPhone$Layout.NO_IMAGE : height >= width ? PostItemPhone$Layout.IMAGE_TOP : PostItemPhone$Layout.IMAGE_RIGHT;
	}

	/** The image's and the text's bounds (left, top, right, bottom each) in the layout. */
	private int[] bounds(int w, int h) {
		switch (layout(w, h)) {
			case IMAGE_TOP:
				return new int[] {0, 0, w, h / 2, 0, h / 2, w, h};
			case IMAGE_RIGHT:
				return new int[] {w * 2 / 3, 0, w, w / 3, 0, 0, w * 2 / 3, h};
			case IMAGE_RIGHT_FULL_HEIGHT:
				return new int[] {w * 2 / 3, 0, w, h, 0, 0, w * 2 / 3, h};
			case FULL_BLEED:
				return new int[] {0, 0, w, h, 0, h / 2, w, h};
			default:
				return new int[] {0, 0, 0, 0, 0, 0, w, h};
		}
	}

	@Override
	protected void onMeasure(int widthSpec, int heightSpec) {
		int w = MeasureSpec.getSize(widthSpec);
		int h = MeasureSpec.getSize(heightSpec);
		setMeasuredDimension(w, h);
		int[] b = bounds(w, h);
		imageFrame.measure(MeasureSpec.makeMeasureSpec(b[2] - b[0], MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(b[3] - b[1], MeasureSpec.EXACTLY));
		contentView.measure(MeasureSpec.makeMeasureSpec(b[6] - b[4], MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(b[7] - b[5], MeasureSpec.EXACTLY));
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		int[] b = bounds(right - left, bottom - top);
		imageFrame.layout(b[0], b[1], b[2], b[3]);
		contentView.layout(b[4], b[5], b[6], b[7]);
	}
}
