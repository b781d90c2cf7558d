package flipboard.gui.section;

import flipboard.gui.dialog.FLAlertDialogFragment;

/** Shows the alert of $14 on the main thread, while its activity is still there. */
class SectionFragment$14$1 implements Runnable
{
    final SectionFragment$14 parent;
    final FLAlertDialogFragment dialog;

    SectionFragment$14$1(SectionFragment$14 parent, FLAlertDialogFragment dialog)
    {
        this.parent = parent;
        this.dialog = dialog;
    }

    @Override
    public void run()
    {
        if (!parent.activity.isFinishing())
        {
            dialog.showDialog(parent.activity, "accept_invite");
        }
    }
}
