/*
 * Action that calls onPageAdded on the fragment for each page received, ignoring the page itself.
 */
package flipboard.gui.section;

import rx.functions.Action1;

class SectionFragment$31
  implements Action1
{
  final SectionFragment fragment;

  SectionFragment$31(SectionFragment paramSectionFragment)
  {
    fragment = paramSectionFragment;
  }

  @Override
  public void call(Object page)
  {
    this.fragment.onPageAdded();
  }
}
