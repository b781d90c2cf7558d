/*
 * Syncs the fragment with the flip views' current index. It sets the current page, moves the
 * scrubber, hides the scrubber on ad pages, and posts a named FLIP_WILL_COMPLETE notice carrying
 * that index.
 */
package flipboard.gui.section;

import android.view.View;

import flipboard.gui.flipping.FlipTransitionViews;

class SectionFragment$21
  implements Runnable
{
  final SectionFragment fragment;

  SectionFragment$21(SectionFragment paramSectionFragment)
  {
    fragment = paramSectionFragment;
  }

  @Override
  public void run()
  {
    FlipTransitionViews localFlipTransitionViews = this.fragment.getFlipTransitionViews();
    if (localFlipTransitionViews != null)
    {
      this.fragment.setCurrentPage(localFlipTransitionViews.getCurrentViewIndex());
      if (this.fragment.scrubber != null)
      {
        // The scrubber follows currentPageIndex, which setCurrentPage has just updated.
        this.fragment.scrubber.setPosition(this.fragment.currentPageIndex);
        // the scrubber is hidden on ad pages
        if (localFlipTransitionViews.getViewAt(this.fragment.currentPageIndex) instanceof SectionAdPage)
        {
          this.fragment.scrubber.setVisibility(View.INVISIBLE);
        }
        else
        {
          localFlipTransitionViews.getViewAt(localFlipTransitionViews.getCurrentViewIndex());
          this.fragment.scrubber.setVisibility(View.VISIBLE);
        }
      }
      if (this.fragment.pageChangeListener != null)
      {
        int i = this.fragment.currentPageIndex;
        // The index is read now and captured, so the notice reports this page even if
        // currentPageIndex changes before the runnable runs.
        this.fragment.flipboardManager.postNamedOnMainThread("SectionFragment:notify:FLIP_WILL_COMPLETE", new SectionFragment$21$1(this, i));
      }
    }
  }
}
