/*
 * Main-thread runnable that passes whatever SectionFragment.access$7200 returns for the fragment,
 * two parents up, to DialogHandler.show.
 */
package flipboard.gui.section;

import flipboard.service.DialogHandler;

class SectionFragment$16$1$1
  implements Runnable
{
  final SectionFragment$16$1 parent;

  SectionFragment$16$1$1(SectionFragment$16$1 parent)
  {
    this.parent = parent;
  }

  @Override
  public void run()
  {
    DialogHandler.show(SectionFragment.access$7200(this.parent.parent.fragment));
  }
}
