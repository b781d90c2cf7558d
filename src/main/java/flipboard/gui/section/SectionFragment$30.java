/*
 * Adds each received page and its generator to the fragment's groups and to the flip views,
 * appending or prepending. Prepended pages start after the cover page when there is one. They keep
 * their arrival order because insertIndex rises by one per page.
 */
package flipboard.gui.section;

import android.util.Pair;

import flipboard.gui.flipping.FlipTransitionViews;
import flipboard.gui.flipping.FlippingContainer$ChildGenerator;

import rx.functions.Action1;

class SectionFragment$30
  implements Action1
{
  final SectionFragment fragment;
  final boolean prepend;
  int insertIndex;

  SectionFragment$30(SectionFragment fragment, boolean prepend)
  {
    this.fragment = fragment;
    this.prepend = prepend;
    // Example: with a cover page, the first prepended page goes to index 1 and the next to index
    // 2.
    this.insertIndex = (0 + (this.fragment.section.hasCoverPage() ? 1 : 0));
  }

  @Override
  public void call(Object pageAndGenerator)
  {
    Pair localPair = (Pair)pageAndGenerator;
    SectionPage localSectionPage = (SectionPage)localPair.first;
    FlipTransitionViews localFlipTransitionViews = this.fragment.getFlipTransitionViews();
    // Without flip views the page is dropped, and its group is not added either.
    if (localFlipTransitionViews != null)
    {
      localSectionPage.setScrubber(this.fragment.scrubber);
      localSectionPage.setIsOpenedFromThirdParty(this.fragment.openedFromThirdParty);
      localSectionPage.prepare();
      localSectionPage.finishSetup();
      if (this.prepend)
      {
        this.fragment.insertGroup(this.insertIndex, localSectionPage.group);
        localFlipTransitionViews.addPage(this.insertIndex, localSectionPage, (FlippingContainer$ChildGenerator)localPair.second);
      }
      else
      {
        this.fragment.addGroup(localSectionPage.group);
        localFlipTransitionViews.addPage(-1, localSectionPage, (FlippingContainer$ChildGenerator)localPair.second);
      }
      // The increment also happens on appends, though only prepends use insertIndex.
      this.insertIndex = (1 + this.insertIndex);
      // pages inserted in front move the current page back
      if ((this.prepend) && ((!this.fragment.section.tracksPosition()) || (this.insertIndex <= this.fragment.currentPageIndex)))
        this.fragment.currentPageIndex++;
    }
  }
}
