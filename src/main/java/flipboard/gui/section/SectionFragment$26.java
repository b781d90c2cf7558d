package flipboard.gui.section;

import java.util.List;

import rx.functions.Action1;

class SectionFragment$26
  implements Action1
{
  final SectionFragment fragment;
  final List items;

  SectionFragment$26(SectionFragment paramSectionFragment, List paramList)
  {
    fragment = paramSectionFragment;
    items = paramList;
  }

  /**
   * Removes every received item from the captured list, changing that list in place.
   */
  @Override
  public void call(Object paramObject)
  {
    this.items.removeAll((List)paramObject);
  }
}
