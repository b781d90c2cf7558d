package flipboard.gui.flipping;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * Shows one page at a time and flips to the next or previous one on a swipe, or when asked,
 * telling its listener about each flip. Plain: the page is swapped, nothing is animated.
 */
public abstract class FlipTransitionBase extends FrameLayout {
	/** Hears each flip: when the new page shows, and once the flip has ended. */
	public interface FlipListener {
		void onFlipWillComplete(FlipTransitionBase$Direction direction, int fromIndex, int toIndex);

		void onFlipFinished(FlipTransitionBase$Direction direction, int fromIndex, int distance);
	}

	public FlipListener listener;
	protected int currentViewIndex;
	private boolean flipping;
	private float downX;
	private final int touchSlop;

	public FlipTransitionBase(Context context) {
		super(context);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	protected abstract int getPageCount();

	/** The page shown. */
	public abstract View getCurrentView();

	/** Shows the page at currentViewIndex and hides the others. */
	protected abstract void showCurrent();

	public int getCurrentViewIndex() {
		return currentViewIndex;
	}

	/** Shows the page at once, without a flip; the index is kept within the pages. */
	public void setCurrentViewIndex(int index) {
		currentViewIndex = Math.max(0, Math.min(index, getPageCount() - 1));
		showCurrent();
	}

	public boolean isFlipping() {
		return flipping;
	}

	public void flip(FlipTransitionBase$Direction direction) {
		flipTo(currentViewIndex + (direction == FlipTransitionBase$Direction.NEXT ? 1 : -1));
	}

	/** Flips to the page; nothing for the page shown or one that is not there. */
	public void flipTo(final int index) {
		final int from = currentViewIndex;
		if (index < 0 || index >= getPageCount() || index == from) {
			return;
		}
		final FlipTransitionBase$Direction direction = index > from ? FlipTransitionBase$Direction.NEXT : FlipTransitionBase$Direction.PREVIOUS;
		flipping = true;
		currentViewIndex = index;
		showCurrent();
		if (listener != null) {
			listener.onFlipWillComplete(direction, from, index);
		}
		post(() -> {
			flipping = false;
			if (listener != null) {
				listener.onFlipFinished(direction, from, Math.abs(index - from));
			}
		});
	}

	/** Takes the touch from the page once it moves sideways. */
	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
			downX = event.getX();
		}
		return event.getActionMasked() == MotionEvent.ACTION_MOVE && Math.abs(event.getX() - downX) > touchSlop;
	}

	/** A swipe to the left flips to the next page, to the right to the previous one. */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
			downX = event.getX();
		} else if (event.getActionMasked() == MotionEvent.ACTION_UP && Math.abs(event.getX() - downX) > touchSlop) {
			flip(event.getX() < downX ? FlipTransitionBase$Direction.NEXT : FlipTransitionBase$Direction.PREVIOUS);
		}
		return true;
	}
}
