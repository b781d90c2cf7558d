/*
 * Action that removes a group's main item from the fragment's remainingItems; a group with no main
 * item leaves it unchanged.
 */
package flipboard.gui.section;

import rx.functions.Action1;

class SectionFragment$28
  implements Action1
{
  final SectionFragment fragment;

  SectionFragment$28(SectionFragment paramSectionFragment)
  {
    fragment = paramSectionFragment;
  }

  @Override
  public void call(Object input)
  {
    Group localGroup = (Group)input;
    if (localGroup.mainItem != null)
      this.fragment.remainingItems.remove(localGroup.mainItem);
  }
}
