/*
 * Runnable that tells the fragment's pageChangeListener a flip will complete, using the page index
 * captured when it was posted.
 */
package flipboard.gui.section;

class SectionFragment$21$1
  implements Runnable
{
  final SectionFragment$21 parent;
  final int pageIndex;

  SectionFragment$21$1(SectionFragment$21 parent, int pageIndex)
  {
    this.parent = parent;
    this.pageIndex = pageIndex;
  }

  @Override
  public void run()
  {
    this.parent.fragment.pageChangeListener.onFlipWillComplete(this.pageIndex);
  }
}
