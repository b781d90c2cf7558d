/*
 * Result observer for accepting an invite. On failure it shows an alert with a failure title and
 * message. On success it syncs the user, asks an empty section to update, and shows an untitled
 * alert that names the invite title. Both paths build the dialog in showAlert and post
 * SectionFragment$14$1 to the main thread with it.
 */
package flipboard.gui.section;

import flipboard.activities.FlipboardActivity;
import flipboard.app.R;
import flipboard.gui.dialog.FLAlertDialogFragment;
import flipboard.model.Invite;
import flipboard.service.Flap;
import flipboard.util.Format;

class SectionFragment$14 implements Flap.TypedResultObserver
{
    final SectionFragment fragment;
    final FlipboardActivity activity;
    final Invite invite;

    SectionFragment$14(SectionFragment paramSectionFragment, FlipboardActivity paramFlipboardActivity, Invite paramInvite)
    {
        fragment = paramSectionFragment;
        activity = paramFlipboardActivity;
        invite = paramInvite;
    }

    @Override
    public void notifyFailure(String message)
    {
        showAlert(R.string.accept_invite_failed_title, this.activity.getString(R.string.accept_invite_failed_message));
    }

    @Override
    public void notifySuccess(Object result)
    {
        fragment.flipboardManager.user.sync();
        // Only a section with no items is asked to update; a section that already has items is not
        // refetched here.
        if (!fragment.section.hasItems())
            fragment.section.update(false, null, null);
        // Title id 0 gives the success alert no title, because showAlert calls setTitle only for
        // ids above zero.
        showAlert(0, Format.format(this.activity.getString(R.string.accept_invite_success), new Object[] { this.invite.title }));
    }

    private void showAlert(int titleId, String message)
    {
        FLAlertDialogFragment localFLAlertDialogFragment = new FLAlertDialogFragment();
        localFLAlertDialogFragment.message = message;
        if (titleId > 0)
            localFLAlertDialogFragment.setTitle(titleId);
        localFLAlertDialogFragment.setPositiveButton(R.string.ok);
        fragment.flipboardManager.postOnMainThread(new SectionFragment$14$1(this, localFLAlertDialogFragment));
    }
}
