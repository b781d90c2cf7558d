/*
 * Child generator that creates a SectionPage for one captured group when its flipping container
 * asks for a view, with the fragment passed as both listener arguments.
 */
package flipboard.gui.section;

import android.content.Context;
import android.view.View;

import flipboard.activities.FlipboardActivity;
import flipboard.gui.flipping.FlippingContainer$ChildGenerator;

class SectionFragment$18
  implements FlippingContainer$ChildGenerator
{
  final SectionFragment fragment;
  final Context context;
  final Group group;

  SectionFragment$18(SectionFragment paramSectionFragment, Context paramContext, Group paramGroup)
  {
    fragment = paramSectionFragment;
    context = paramContext;
    group = paramGroup;
  }

  @Override
  public final View createView()
  {
    // The captured context is cast to FlipboardActivity, so it must be one.
    SectionPage localSectionPage = SectionViewAdapter.createPage((FlipboardActivity)this.context, this.fragment.section, this.group, this.fragment.viewAdapterState, this.fragment, this.fragment);
    // Scrubber and third-party flag are set before prepare and finishSetup, the same order the
    // other page builders here use.
    localSectionPage.setScrubber(this.fragment.scrubber);
    localSectionPage.setIsOpenedFromThirdParty(this.fragment.openedFromThirdParty);
    localSectionPage.prepare();
    localSectionPage.finishSetup();
    return localSectionPage;
  }
}
