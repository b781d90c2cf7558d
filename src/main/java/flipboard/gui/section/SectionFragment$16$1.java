/*
 * Completion callback that SectionFragment$16 gives to section.update; it ignores the result and
 * posts SectionFragment$16$1$1 to the main thread.
 */
package flipboard.gui.section;

import flipboard.util.Callback;

class SectionFragment$16$1
  implements Callback<Object>
{
  final SectionFragment$16 parent;

  SectionFragment$16$1(SectionFragment$16 parent)
  {
    this.parent = parent;
  }

  @Override
  public final void onResult(Object result)
  {
    this.parent.fragment.flipboardManager.postOnMainThread(new SectionFragment$16$1$1(this));
  }
}
