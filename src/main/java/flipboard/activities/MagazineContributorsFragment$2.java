package flipboard.activities;

import com.nispok.snackbar.listeners.EventListener;

/**
 * Sends the waiting removal, or does nothing if undo already cleared it.
 */
class MagazineContributorsFragment$2 implements EventListener {
    final MagazineContributorsFragment fragment;

    MagazineContributorsFragment$2(MagazineContributorsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void a() {
        fragment.commitPendingRemoval();
    }
}
