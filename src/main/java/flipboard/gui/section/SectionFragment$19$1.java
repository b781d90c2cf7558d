/*
 * Main-thread step that finishes the pages SectionFragment$19 built and adds them to the flip
 * views, leaving a gap at offsetIndex. It does nothing if the fragment has no flip views.
 */
package flipboard.gui.section;

import flipboard.gui.flipping.FlipTransitionViews;
import flipboard.service.FLAdManager;
import flipboard.util.Log;

import java.util.List;

class SectionFragment$19$1
  implements Runnable
{
  final SectionFragment$19 parent;
  final List pages;

  SectionFragment$19$1(SectionFragment$19 parent, List pages)
  {
    this.parent = parent;
    this.pages = pages;
  }

  @Override
  public void run()
  {
    FlipTransitionViews localFlipTransitionViews = this.parent.fragment.getFlipTransitionViews();
    if (localFlipTransitionViews != null)
    {
      // pages from the skipped position onwards are shifted by one
      int i = 0;
      // Example: with offsetIndex 2, list entries 0 and 1 go to positions 0 and 1, entry 2 to
      // position 3 and entry 3 to position 4, so position 2 stays free.
      for (int j = 0; j < this.pages.size(); j++)
      {
        if (j == this.parent.offsetIndex)
          i = 1;
        SectionPage localSectionPage = (SectionPage)this.pages.get(j);
        // Null entries come from ad groups that have no creative. They are skipped, but j still
        // counts them, so later pages keep their positions.
        if (localSectionPage == null)
          continue;
        // Ad pages get no scrubber.
        if (!(localSectionPage instanceof SectionAdPage))
          localSectionPage.setScrubber(this.parent.fragment.scrubber);
        else
        {
          Log localLog = FLAdManager.log;
          (new Object[1])[0] = j;
        }
        Group localGroup = localSectionPage.group;
        // Each page gets its own generator so its container can recreate the page for the same
        // group.
        SectionFragment$19$1$1 localChildGenerator = new SectionFragment$19$1$1(this, localGroup);
        localSectionPage.setIsOpenedFromThirdParty(this.parent.fragment.openedFromThirdParty);
        localSectionPage.prepare();
        localSectionPage.finishSetup();
        localFlipTransitionViews.addPage(j + i, localSectionPage, localChildGenerator);
      }
    }
  }
}
