package flipboard.gui.flipping;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import flipboard.gui.section.SectionPage;

/** Holds one page of a FlipTransitionViews; a page let go is made again by the generator. */
public class FlippingContainer extends FrameLayout {
	public boolean loaded;
	public boolean ready;
	public long loadedTime;
	public long shownTime;
	private final FlippingContainer$ChildGenerator generator;
	private View child;

	public FlippingContainer(Context context, View child, FlippingContainer$ChildGenerator generator) {
		super(context);
		this.generator = generator;
		setChild(child);
	}

	private void setChild(View child) {
		this.child = child;
		if (child != null) {
			addView(child);
		}
	}

	public View getChild() {
		return child;
	}

	public void ensureChild() {
		if (child == null && generator != null) {
			setChild(generator.createView());
		}
	}

	/** Lets go of the page when the generator can make it again. */
	void recycle() {
		if (child != null && generator != null) {
			removeView(child);
			if (child instanceof SectionPage) {
				((SectionPage) child).onRecycle();
			}
			child = null;
		}
	}
}
