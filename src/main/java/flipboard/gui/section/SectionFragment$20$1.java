/*
 * Runnable that hands the fragment's current pageChangeListener to notifyPageChangeListener;
 * SectionFragment$20 posts it on the main thread.
 */
package flipboard.gui.section;

class SectionFragment$20$1
  implements Runnable
{
  final SectionFragment$20 parent;

  SectionFragment$20$1(SectionFragment$20 parent)
  {
    this.parent = parent;
  }

  @Override
  public void run()
  {
    this.parent.fragment.notifyPageChangeListener(this.parent.fragment.pageChangeListener);
  }
}
