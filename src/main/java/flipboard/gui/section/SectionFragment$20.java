/*
 * Post-flip work: it loads more content near the end of the groups, notifies the page-change
 * listener, and, if preloading is enabled, preloads around the next page in the flip direction.
 */
package flipboard.gui.section;

import android.view.ViewGroup;

import flipboard.gui.flipping.FlipTransitionBase$Direction;

import java.util.ArrayList;

class SectionFragment$20
  implements Runnable
{
  final SectionFragment fragment;
  final int flipDistance;
  final int fromIndex;
  final FlipTransitionBase$Direction direction;

  SectionFragment$20(SectionFragment fragment, int flipDistance, int fromIndex, FlipTransitionBase$Direction direction)
  {
    this.fragment = fragment;
    this.flipDistance = flipDistance;
    this.fromIndex = fromIndex;
    this.direction = direction;
  }

  @Override
  public void run()
  {
    // load more content when getting close to the last pages
    if (((ViewGroup)this.fragment.rootView != null) && (this.fragment.getFlipTransitionViews().getCurrentViewIndex() >= -3 + this.fragment.groups.size()))
      this.fragment.loadMore(3, false, true);
    if (this.fragment.pageChangeListener != null)
    {
      // onPageFlipped runs only for flips of at most one page, but the listener notification is
      // posted either way.
      if (this.flipDistance <= 1)
        this.fragment.onPageFlipped(this.fromIndex);
      this.fragment.flipboardManager.postOnMainThread(new SectionFragment$20$1(this));
    }
    if (this.fragment.preloadEnabled)
    {
      int i = this.fragment.currentPageIndex;
      // Example: NEXT to index 5 preloads around 6; PREVIOUS preloads around 4.
      int j = (this.direction == FlipTransitionBase$Direction.NEXT ? 1 : -1) + i;
      // preloadAround gets a copy of groups, not the live list.
      ArrayList localArrayList = new ArrayList(this.fragment.groups);
      this.fragment.preloadAround(j, localArrayList);
    }
  }
}
