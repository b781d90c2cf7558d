/*
 * Runnable that calls SectionFragment.access$6900 on the captured fragment; SectionFragment$2
 * posts it to the main thread for position-tracking sections.
 */
package flipboard.gui.section;

class SectionFragment$11 implements Runnable
{
    final SectionFragment fragment;

    SectionFragment$11(SectionFragment paramSectionFragment)
    {
        fragment = paramSectionFragment;
    }

    @Override
    public void run()
    {
        SectionFragment.access$6900(fragment);
    }
}
