/*
 * Maps a (SectionPage, generator) pair to the page's group, so a stream of built pages can be
 * handled as groups.
 */
package flipboard.gui.section;

import android.util.Pair;

import rx.functions.Func1;

class SectionFragment$29
  implements Func1
{
  final SectionFragment fragment;

  SectionFragment$29(SectionFragment paramSectionFragment)
  {
    fragment = paramSectionFragment;
  }

  @Override
  public Object call(Object pageAndGenerator)
  {
    return ((SectionPage)((Pair)pageAndGenerator).first).group;
  }
}
