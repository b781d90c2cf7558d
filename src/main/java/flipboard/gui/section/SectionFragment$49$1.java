package flipboard.gui.section;

import android.os.Bundle;

import flipboard.activities.FlipboardActivity;
import flipboard.app.R;
import flipboard.gui.FLToast;
import flipboard.service.Flap;
import flipboard.service.FlipboardManager;
import flipboard.util.Callback;

class SectionFragment$49$1 implements Flap.TypedResultObserver {
    final SectionFragment$49 this$1;

    SectionFragment$49$1(SectionFragment$49 this$1) {
        this.this$1 = this$1;
    }

    @Override
    public void notifySuccess(Object object) {
        FlipboardManager.instance.user.refreshMagazines();
        if (this.this$1.magazine.isMagazineVisible()) {
            this.this$1.fragment.section.refresh(true, (Callback) null, (Bundle) null);
        } else {
            FlipboardActivity activity = SectionFragment.access$5900(this.this$1.fragment);
            if (activity != null && activity.isActive) {
                FlipboardManager.instance.runOnUiThread(new SectionFragment$49$1$1(this, activity));
            }
        }
    }

    @Override
    public void notifyFailure(String errorMessage) {
        FlipboardActivity mainActivity = SectionFragment.access$6000(this.this$1.fragment);
        if (mainActivity != null && mainActivity.isActive) {
            FLToast.showError(mainActivity, mainActivity.getString(R.string.generic_error));
        }
    }
}
