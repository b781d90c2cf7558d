/*
 * Supplier that returns the section's current items each time it is called.
 */
package flipboard.gui.section;

import rx.functions.Func0;

class SectionFragment$17
  implements Func0
{
  final SectionFragment fragment;

  SectionFragment$17(SectionFragment paramSectionFragment)
  {
    fragment = paramSectionFragment;
  }

  @Override
  public Object call()
  {
    return this.fragment.section.getItems();
  }
}
