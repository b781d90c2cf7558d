package flipboard.gui.section;

/** Posted when an update ends with the section still empty: the header stops showing the loading note. */
class SectionFragment$6 implements Runnable
{
    final SectionFragment fragment;

    SectionFragment$6(SectionFragment paramSectionFragment)
    {
        fragment = paramSectionFragment;
    }

    @Override
    public void run()
    {
        this.fragment.headerView.setLoading(false);
    }
}
