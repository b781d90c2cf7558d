package flipboard.activities;

/**
 * Rebuilds and redraws the list on the UI thread after a failed removal.
 */
class MagazineContributorsFragment$4$1 implements Runnable {
    final MagazineContributorsFragment$4 outer;

    MagazineContributorsFragment$4$1(MagazineContributorsFragment$4 outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        outer.fragment.adapter.refresh(outer.fragment.section);
        outer.fragment.adapter.notifyDataSetChanged();
    }
}
