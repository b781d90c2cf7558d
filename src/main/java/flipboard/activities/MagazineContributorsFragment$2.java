/*
 * Commits the pending contributor removal when the undo bar is dismissed or replaced by another
 * bar. If undo already cleared pendingRemoval, the commit does nothing.
 */
package flipboard.activities;

import com.nispok.snackbar.Snackbar;
import com.nispok.snackbar.listeners.EventListenerAdapter;

class MagazineContributorsFragment$2 extends EventListenerAdapter {
    final MagazineContributorsFragment fragment;

    MagazineContributorsFragment$2(MagazineContributorsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onDismiss(Snackbar snackbar) {
        fragment.commitPendingRemoval();
    }

    @Override
    public final void onDismissByReplace(Snackbar snackbar) {
        fragment.commitPendingRemoval();
    }
}
