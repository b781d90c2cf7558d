package flipboard.activities;

import android.content.Context;

import com.nispok.snackbar.Snackbar;
import com.nispok.snackbar.Snackbar$SnackbarDuration;
import com.nispok.snackbar.SnackbarManager;
import com.nispok.snackbar.listeners.ActionClickListener;

import flipboard.model.Commentary;
import flipboard.service.FlipboardManager;

/**
 * This is the action of the long-press snackbar. It hides the contributor at once and opens an
 * undo window before anything reaches the server.
 */
class MagazineContributorsFragment$1 implements ActionClickListener {
    final MagazineContributorsFragment fragment;
    final Commentary commentary;

    MagazineContributorsFragment$1(MagazineContributorsFragment fragment, Commentary commentary) {
        this.fragment = fragment;
        this.commentary = commentary;
    }

    @Override
    public final void a() {
        // The contributor is recorded as waiting before the row is hidden, so that a later commit
        // can find it.
        fragment.pendingRemoval = commentary;
        fragment.adapter.items.remove(commentary);
        fragment.adapter.notifyDataSetChanged();
        Snackbar snackbar = Snackbar.a((Context) fragment.activity);
        // Undo stays available while the bar shows. MagazineContributorsFragment$3 restores the
        // list and MagazineContributorsFragment$2 commits the removal when the bar goes by itself.
        snackbar.a = Snackbar$SnackbarDuration.LENGTH_LONG;

        Snackbar textSnackbar = snackbar.a()
                .a(2131296749)
                .b();
        textSnackbar.f = FlipboardManager.instance.typeface;
        Snackbar actionSnackbar = textSnackbar
                .b(2131297093)
                .c(2131492882);
        actionSnackbar.g = FlipboardManager.instance.typeface;
        actionSnackbar.d = new MagazineContributorsFragment$3(fragment);
        actionSnackbar.e = new MagazineContributorsFragment$2(fragment);
        Snackbar shownSnackbar = actionSnackbar.a(fragment.contributorsListView);
        shownSnackbar.i = false;
        SnackbarManager.a(shownSnackbar);
    }
}
