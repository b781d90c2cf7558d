/*
 * Result observer for a commentary submission. On success it refreshes the user's magazines, then
 * either refreshes the section if the magazine is still visible or finishes the active activity on
 * the UI thread. On failure it shows a generic error toast when the activity is active.
 */
package flipboard.gui.section;

import flipboard.activities.FlipboardActivity;
import flipboard.app.R;
import flipboard.gui.FLToast;
import flipboard.service.Flap;
import flipboard.service.FlipboardManager;

class SectionFragment$49$1 implements Flap.TypedResultObserver {
    final SectionFragment$49 parent;

    SectionFragment$49$1(SectionFragment$49 parent) {
        this.parent = parent;
    }

    @Override
    public void notifySuccess(Object object) {
        FlipboardManager.instance.user.refreshMagazines();
        if (this.parent.magazine.isMagazineVisible()) {
            this.parent.fragment.section.refresh(true, null, null);
        } else {
            FlipboardActivity activity = SectionFragment.access$5900(this.parent.fragment);
            // Finishing is skipped when there is no activity or it is not active.
            if (activity != null && activity.isActive) {
                FlipboardManager.instance.runOnUiThread(new SectionFragment$49$1$1(this, activity));
            }
        }
    }

    @Override
    public void notifyFailure(String errorMessage) {
        FlipboardActivity mainActivity = SectionFragment.access$6000(this.parent.fragment);
        if (mainActivity != null && mainActivity.isActive) {
            FLToast.showError(mainActivity, mainActivity.getString(R.string.generic_error));
        }
    }
}
