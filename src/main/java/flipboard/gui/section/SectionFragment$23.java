/*
 * Runnable that preloads around the last page when the flip views exist, are not flipping, and are
 * showing the final group's index. Otherwise it returns without doing anything.
 */
package flipboard.gui.section;

import flipboard.util.Log;

import java.util.ArrayList;

class SectionFragment$23
  implements Runnable
{
  final SectionFragment fragment;

  SectionFragment$23(SectionFragment paramSectionFragment)
  {
    fragment = paramSectionFragment;
  }

  @Override
  public void run()
  {
    if ((this.fragment.flipTransitionViews != null) && (!this.fragment.flipTransitionViews.isFlipping()))
    {
      int i = this.fragment.flipTransitionViews.getCurrentViewIndex();
      if (i == -1 + this.fragment.groups.size())
      {
        // preloadAround gets a copy of groups, as in SectionFragment$20.
        ArrayList localArrayList = new ArrayList(this.fragment.groups);
        this.fragment.preloadAround(i, localArrayList);
      }
    }
    else
    {
      return;
    }
    Log localLog = Log.main;
  }
}
