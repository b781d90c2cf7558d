/*
 * Handles the Remove action of the long-press prompt. It hides one contributor from the list at
 * once and offers undo, while the actual removal from the section waits in the fragment's
 * pendingRemoval field. Only the adapter's item list changes here and section.contributors is
 * untouched, so a later refresh brings the row back unless the removal is committed.
 */
package flipboard.activities;

import com.nispok.snackbar.Snackbar;
import com.nispok.snackbar.SnackbarManager;
import com.nispok.snackbar.enums.SnackbarType;
import com.nispok.snackbar.listeners.ActionClickListener;

import flipboard.app.R;
import flipboard.model.Commentary;
import flipboard.service.FlipboardManager;

class MagazineContributorsFragment$1 implements ActionClickListener {
    final MagazineContributorsFragment fragment;
    /**
     * The contributor captured when the prompt was built rather than read from the row later,
     * since recycled rows are given new commentaries.
     */
    final Commentary commentary;

    MagazineContributorsFragment$1(MagazineContributorsFragment fragment, Commentary commentary) {
        this.fragment = fragment;
        this.commentary = commentary;
    }

    @Override
    public final void onActionClicked(Snackbar snackbar) {
        // Stored before the undo bar is shown, so that bar's dismiss listener has something to
        // commit.
        fragment.pendingRemoval = commentary;
        fragment.adapter.items.remove(commentary);
        fragment.adapter.notifyDataSetChanged();
        // Undo stays available while the bar shows. MagazineContributorsFragment$3 restores the
        // list and MagazineContributorsFragment$2 commits the removal when the bar goes by itself.
        SnackbarManager.show(Snackbar.with(fragment.activity)
                .duration(Snackbar.SnackbarDuration.LENGTH_LONG)
                .swipeToDismiss(true)
                .text(R.string.magazine_contributors_removed)
                .type(SnackbarType.SINGLE_LINE)
                .textTypeface(FlipboardManager.instance.typeface)
                .actionLabel(R.string.undo_button)
                .actionColorResource(R.color.snackbar_undo)
                .actionLabelTypeface(FlipboardManager.instance.typeface)
                .actionListener(new MagazineContributorsFragment$3(fragment))
                .eventListener(new MagazineContributorsFragment$2(fragment))
                .attachToAbsListView(fragment.contributorsListView)
                .animation(false));
    }
}
