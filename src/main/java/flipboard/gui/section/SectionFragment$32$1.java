/*
 * Child generator that creates a SectionPage for its group using the activity held by
 * SectionFragment$32, then sets the scrubber and third-party flag and runs prepare and
 * finishSetup.
 */
package flipboard.gui.section;

import android.view.View;

import flipboard.gui.flipping.FlippingContainer$ChildGenerator;

class SectionFragment$32$1
  implements FlippingContainer$ChildGenerator
{
  final SectionFragment$32 parent;
  final Group group;

  SectionFragment$32$1(SectionFragment$32 parent, Group group)
  {
    this.parent = parent;
    this.group = group;
  }

  @Override
  public final View createView()
  {
    SectionPage localSectionPage = SectionViewAdapter.createPage(this.parent.activity, this.parent.fragment.section, this.group, this.parent.fragment.viewAdapterState, this.parent.fragment, this.parent.fragment);
    // The header is shown only on the page for group pageNumber 1, and only in sections that have
    // a page header.
    if ((this.parent.fragment.section.hasPageHeader()) && (this.group.pageNumber == 1))
      localSectionPage.showHeader();
    localSectionPage.setScrubber(this.parent.fragment.scrubber);
    localSectionPage.setIsOpenedFromThirdParty(this.parent.fragment.openedFromThirdParty);
    localSectionPage.prepare();
    localSectionPage.finishSetup();
    return localSectionPage;
  }
}
