/*
 * Action that removes from the captured items list every element of the received list, each
 * occurrence included, because it uses removeAll.
 */
package flipboard.gui.section;

import java.util.List;

import rx.functions.Action1;

class SectionFragment$26
  implements Action1
{
  final SectionFragment fragment;
  final List items;

  SectionFragment$26(SectionFragment fragment, List items)
  {
    this.fragment = fragment;
    this.items = items;
  }

  @Override
  public void call(Object removed)
  {
    this.items.removeAll((List)removed);
  }
}
