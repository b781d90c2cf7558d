package flipboard.gui.flipping;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A section's pages, each in a FlippingContainer. The page shown and its neighbours are kept;
 * pages further away are let go and made again when they come near.
 */
public class FlipTransitionViews extends FlipTransitionBase {
	private final List<FlippingContainer> containers = new ArrayList<>();
	/** The page showSavedPosition goes to. */
	public int savedPosition;

	public FlipTransitionViews(Context context) {
		super(context);
	}

	/** Adds a page at the index, or after the others for -1; the page shown stays shown. */
	public void addPage(int index, View page, FlippingContainer$ChildGenerator generator) {
		if (index < 0 || index > containers.size()) {
			index = containers.size();
		}
		if (!containers.isEmpty() && index <= currentViewIndex) {
			currentViewIndex++;
		}
		FlippingContainer container = new FlippingContainer(getContext(), page, generator);
		containers.add(index, container);
		addView(container);
		showCurrent();
	}

	public void removePage(int index) {
		removeView(containers.remove(index));
		setCurrentViewIndex(index < currentViewIndex ? currentViewIndex - 1 : currentViewIndex);
	}

	public List<FlippingContainer> getFlippableViews() {
		return containers;
	}

	/** The page at the index; null when it is not there or was let go. */
	public View getViewAt(int index) {
		return index >= 0 && index < containers.size() ? containers.get(index).getChild() : null;
	}

	@Override
	public View getCurrentView() {
		return getViewAt(currentViewIndex);
	}

	/** Keeps the pages up to margin + 1 away from the one shown, and lets the others go. */
	public void refreshVisibleViews(int margin) {
		for (int i = 0; i < containers.size(); i++) {
			if (Math.abs(i - currentViewIndex) <= margin + 1) {
				containers.get(i).ensureChild();
			} else {
				containers.get(i).recycle();
			}
		}
	}

	public void showSavedPosition() {
		setCurrentViewIndex(savedPosition);
	}

	/** A container has its page ready: draw again. */
	public void onContainerLoaded() {
		invalidate();
	}

	@Override
	protected int getPageCount() {
		return containers.size();
	}

	@Override
	protected void showCurrent() {
		for (int i = 0; i < containers.size(); i++) {
			FlippingContainer container = containers.get(i);
			if (i == currentViewIndex && container.getVisibility() != VISIBLE) {
				container.shownTime = System.currentTimeMillis();
			}
			container.setVisibility(i == currentViewIndex ? VISIBLE : GONE);
		}
		refreshVisibleViews(0);
	}
}
