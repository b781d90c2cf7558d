package flipboard.gui.section;

import com.google.gson.JsonObject;

import flipboard.activities.FlipboardActivity;
import flipboard.model.Invite;
import flipboard.service.Flap;

/**
 * Posted at the END_UPDATE after an ACCEPT_INVITE, with the stored invite: accepts it on the
 * server, and $14 shows how that went.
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
        FlipboardActivity activity = SectionFragment.access$7200(fragment);
        if (activity != null)
        {
            JsonObject body = new JsonObject();
            body.addProperty("sectionid", fragment.section.tocSection.remoteid);
            Flap.send("/invite/accept", fragment.flipboardManager.user, body, new SectionFragment$14(fragment, activity, invite));
        }
    }
}
