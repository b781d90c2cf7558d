/*
 * Handles the section's item list. A non-empty list is added to the fragment straight away. An
 * empty list starts a section update whose completion callback ends by showing a dialog.
 */
package flipboard.gui.section;

import java.util.List;

import rx.functions.Action1;

class SectionFragment$16
  implements Action1
{
  final SectionFragment fragment;

  SectionFragment$16(SectionFragment paramSectionFragment)
  {
    fragment = paramSectionFragment;
  }

  @Override
  public void call(Object result)
  {
    // The received object must be a List, or this cast throws.
    List localList = (List)result;
    if (!localList.isEmpty())
    {
      this.fragment.addItems(localList, true);
      return;
    }
    SectionFragment$16$1 localCallback = new SectionFragment$16$1(this);
    this.fragment.section.update(false, localCallback, null);
  }
}
