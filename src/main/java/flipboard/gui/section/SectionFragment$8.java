package flipboard.gui.section;

/** Posted on NEW_COVER_ITEM: the cover page shows the section's new cover item. */
class SectionFragment$8 implements Runnable
{
    final SectionFragment fragment;

    SectionFragment$8(SectionFragment paramSectionFragment)
    {
        fragment = paramSectionFragment;
    }

    @Override
    public void run()
    {
        this.fragment.updateCoverPage();
    }
}
