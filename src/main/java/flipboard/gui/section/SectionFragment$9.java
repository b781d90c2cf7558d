package flipboard.gui.section;

/** Posted on NEW_SIDEBAR_DATA: the pages are brought in line with the section. */
class SectionFragment$9 implements Runnable
{
    final SectionFragment fragment;

    SectionFragment$9(SectionFragment paramSectionFragment)
    {
        fragment = paramSectionFragment;
    }

    @Override
    public void run()
    {
        this.fragment.updatePages();
    }
}
