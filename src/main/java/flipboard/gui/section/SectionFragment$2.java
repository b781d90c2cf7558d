/*
 * Observer that turns section messages into fragment work, mostly posted to the main thread as
 * numbered runnables. END_UPDATE first handles a pending refresh. It then shows new items or
 * handles an empty section, and finally acts on any invite stored by an earlier ACCEPT_INVITE.
 * Cover, sidebar and contributor messages each post their own runnable, and other messages are
 * ignored.
 */
package flipboard.gui.section;

import flipboard.model.FLObject;
import flipboard.model.Invite;
import flipboard.service.FlipboardManager;
import flipboard.service.Section;
import flipboard.util.Observer;

class SectionFragment$2
  implements Observer
{
  final SectionFragment fragment;

  SectionFragment$2(SectionFragment paramSectionFragment)
  {
    fragment = paramSectionFragment;
  }

  @Override
  public void notify(Object sender, Object message, Object data)
  {
    Section.Message localMessage = (Section.Message)message;
    SectionFragment localSectionFragment = this.fragment;
    if (localMessage == Section.Message.END_UPDATE)
    {
      if (localSectionFragment.pendingRefresh)
        localSectionFragment.flipboardManager.postOnMainThread(new SectionFragment$4(localSectionFragment));
      if (localSectionFragment.section.hasItems())
      {
        // Only this branch reads data, as an FLObject, for its refresh flag, so END_UPDATE on a
        // section with items needs non-null data.
        boolean refresh = ((FLObject)data).getBoolean("refresh");
        localSectionFragment.flipboardManager.postOnMainThread(new SectionFragment$5(localSectionFragment, refresh));
      }
      else
      {
        // The empty listener is held back while an invite is pending, because that invite is
        // handled at the end of this branch.
        if ((localSectionFragment.pendingInvite == null) && (localSectionFragment.emptyListener != null))
          localSectionFragment.emptyListener.onEmpty();
        if (localSectionFragment.section.tracksPosition())
          FlipboardManager.instance.postOnMainThread(new SectionFragment$11(localSectionFragment));
        localSectionFragment.flipboardManager.postOnMainThread(new SectionFragment$6(localSectionFragment));
      }
      if (localSectionFragment.pendingInvite != null)
      {
        Invite localInvite = localSectionFragment.pendingInvite;
        // The invite is cleared before posting, so a later END_UPDATE does not handle it a second
        // time.
        localSectionFragment.pendingInvite = null;
        localSectionFragment.flipboardManager.postOnMainThread(new SectionFragment$7(localSectionFragment, localInvite));
      }
      return;
    }
    if (localMessage == Section.Message.NEW_COVER_ITEM)
    {
      localSectionFragment.flipboardManager.postOnMainThread(new SectionFragment$8(localSectionFragment));
      return;
    }
    if (localMessage == Section.Message.NEW_SIDEBAR_DATA)
    {
      localSectionFragment.flipboardManager.postOnMainThread(new SectionFragment$9(localSectionFragment));
      // refreshSidebar runs on the calling thread right away, unlike the posted SectionFragment$9.
      localSectionFragment.refreshSidebar();
      return;
    }
    if (localMessage == Section.Message.ACCEPT_INVITE)
    {
      // The invite is only stored here; it is acted on at the next END_UPDATE.
      localSectionFragment.pendingInvite = ((Invite)data);
      return;
    }
    if (localMessage == Section.Message.CONTRIBUTORS_CHANGED)
    {
      localSectionFragment.flipboardManager.postOnMainThread(new SectionFragment$10(localSectionFragment));
    }
  }
}
