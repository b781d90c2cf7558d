/*
 * Undo action of the removal bar. Clearing pendingRemoval turns any later commitPendingRemoval
 * into a no-op, and rebuilding from the section restores the hidden row because
 * section.contributors still holds it.
 */
package flipboard.activities;

import com.nispok.snackbar.Snackbar;
import com.nispok.snackbar.listeners.ActionClickListener;

class MagazineContributorsFragment$3 implements ActionClickListener {
    final MagazineContributorsFragment fragment;

    MagazineContributorsFragment$3(MagazineContributorsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onActionClicked(Snackbar snackbar) {
        fragment.pendingRemoval = null;
        fragment.adapter.refresh(fragment.section);
        fragment.adapter.notifyDataSetChanged();
    }
}
