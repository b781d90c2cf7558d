package flipboard.gui.section;

import flipboard.model.Invite;

/**
 * Posted at the END_UPDATE after an ACCEPT_INVITE, with the stored invite. Accepting it (job F2,
 * with SectionFragment$14) is not part of this build: the invite is only carried here.
 */
class SectionFragment$7 implements Runnable
{
    final SectionFragment fragment;
    final Invite invite;

    SectionFragment$7(SectionFragment paramSectionFragment, Invite paramInvite)
    {
        fragment = paramSectionFragment;
        invite = paramInvite;
    }

    @Override
    public void run()
    {
    }
}
