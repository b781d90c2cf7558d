/*
 * Result observer for a share request. On success, if the fragment's activity is a FeedActivity,
 * it posts a task to the UI thread that reports the shared section link. A failure only touches
 * the share log and has no visible effect.
 */
package flipboard.gui.section;

import flipboard.activities.FeedActivity;
import flipboard.model.FLObject;
import flipboard.service.Flap;
import flipboard.util.Log;
import flipboard.util.ShareHelper;

class SectionFragment$39 implements Flap.TypedResultObserver {
    final SectionFragment fragment;

    SectionFragment$39(SectionFragment sectionFragment) {
        this.fragment = sectionFragment;
    }

    @Override
    public void notifySuccess(Object object) {
        FLObject flObject = (FLObject) object;
        Log log = ShareHelper.log;
        (new Object[1])[0] = flObject;
        // This type check is what guards the unchecked cast done inside the posted task.
        if (this.fragment.activity instanceof FeedActivity) {
            this.fragment.flipboardManager.runOnUiThread(new SectionFragment$39$1(this));
        }
    }

    @Override
    public void notifyFailure(String s) {
        Log log = ShareHelper.log;
        (new Object[1])[0] = s;
    }
}
