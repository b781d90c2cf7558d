/*
 * Dialog listener that reacts only to the negative button. It passes the current user back to the
 * manager's updateUser, then calls two fragment helpers in a fixed order.
 */
package flipboard.gui.section;

import android.support.v4.app.DialogFragment;

import flipboard.gui.dialog.FLDialogAdapter;

class SectionFragment$48 extends FLDialogAdapter {
    final SectionFragment fragment;

    SectionFragment$48(SectionFragment sectionFragment) {
        this.fragment = sectionFragment;
    }

    @Override
    public final void onNegativeButtonClicked(DialogFragment dialog) {
        this.fragment.flipboardManager.updateUser(fragment.flipboardManager.user);
        SectionFragment.access$5700(this.fragment);
        SectionFragment.access$5800(this.fragment);
    }
}
