/*
 * Hint listener that, when the home tab hint is shown while the fragment is on page 0, shows the
 * home tab hint string as a toast in the fragment's activity.
 */
package flipboard.gui.section;

import flipboard.activities.FlipboardActivity;
import flipboard.app.R;
import flipboard.service.HintManager$HintListener;

class SectionFragment$3
  implements HintManager$HintListener
{
  final SectionFragment fragment;

  SectionFragment$3(SectionFragment paramSectionFragment)
  {
    fragment = paramSectionFragment;
  }

  @Override
  public final void onHintShown(String hintId)
  {
    if ((this.fragment.currentPageIndex == 0) && ("homeTabHint".equals(hintId)))
    {
      FlipboardActivity localFlipboardActivity = SectionFragment.access$6500(this.fragment);
      // Nothing is shown when SectionFragment.access$6500 returns no activity.
      if (localFlipboardActivity != null)
      {
        String hint = localFlipboardActivity.getString(R.string.home_tab_hint);
        localFlipboardActivity.getToast().show(0, hint);
      }
    }
  }
}
