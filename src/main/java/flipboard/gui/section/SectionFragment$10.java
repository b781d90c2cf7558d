package flipboard.gui.section;

/** Posted on CONTRIBUTORS_CHANGED: the pages are brought in line with the section. */
class SectionFragment$10 implements Runnable
{
    final SectionFragment fragment;

    SectionFragment$10(SectionFragment paramSectionFragment)
    {
        fragment = paramSectionFragment;
    }

    @Override
    public void run()
    {
        this.fragment.updatePages();
    }
}
