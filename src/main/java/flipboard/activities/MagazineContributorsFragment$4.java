package flipboard.activities;

import flipboard.app.R;
import flipboard.gui.FLToast;
import flipboard.service.Flap;
import flipboard.service.FlipboardManager;

/**
 * Receives the result of the server removal. Success needs no work because the row was hidden
 * before the request was sent.
 */
class MagazineContributorsFragment$4 implements Flap.TypedResultObserver {
    final MagazineContributorsFragment fragment;

    MagazineContributorsFragment$4(MagazineContributorsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void notifySuccess(Object result) {
        // The list already reflects the removal.
    }

    @Override
    public void notifyFailure(String error) {
        FlipboardActivity flipboardActivity = (FlipboardActivity) fragment.activity;
        // The activity may be gone or inactive when the reply arrives. The error toast is shown
        // only while it is active.
        if (flipboardActivity != null && flipboardActivity.isActive) {
            FLToast.showError(flipboardActivity, flipboardActivity.getString(R.string.generic_error));
        }

        // The removal failed, so the list is rebuilt from the section. The rebuild and the
        // notification are posted to the UI thread, because this callback is not assumed to run
        // there.
        FlipboardManager.instance.runOnUiThread(new MagazineContributorsFragment$4$1(this));
    }
}
