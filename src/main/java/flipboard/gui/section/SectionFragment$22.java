/*
 * Runnable that calls updatePages on the captured fragment.
 */
package flipboard.gui.section;

class SectionFragment$22
  implements Runnable
{
  final SectionFragment fragment;

  SectionFragment$22(SectionFragment paramSectionFragment)
  {
    fragment = paramSectionFragment;
  }

  @Override
  public void run()
  {
    this.fragment.updatePages();
  }
}
