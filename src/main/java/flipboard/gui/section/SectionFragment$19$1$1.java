/*
 * Child generator for pages that SectionFragment$19$1 adds. It recreates a SectionPage for its
 * group using the activity from SectionFragment.access$7400. Unlike SectionFragment$18, it sets no
 * scrubber on the recreated page.
 */
package flipboard.gui.section;

import android.view.View;

import flipboard.gui.flipping.FlippingContainer$ChildGenerator;

class SectionFragment$19$1$1
  implements FlippingContainer$ChildGenerator
{
  final SectionFragment$19$1 parent;
  final Group group;

  SectionFragment$19$1$1(SectionFragment$19$1 parent, Group group)
  {
    this.parent = parent;
    this.group = group;
  }

  @Override
  public final View createView()
  {
    SectionPage localSectionPage = SectionViewAdapter.createPage(SectionFragment.access$7400(this.parent.parent.fragment), this.parent.parent.fragment.section, this.group, this.parent.parent.fragment.viewAdapterState, this.parent.parent.fragment, this.parent.parent.fragment);
    localSectionPage.setIsOpenedFromThirdParty(this.parent.parent.fragment.openedFromThirdParty);
    localSectionPage.prepare();
    localSectionPage.finishSetup();
    return localSectionPage;
  }
}
