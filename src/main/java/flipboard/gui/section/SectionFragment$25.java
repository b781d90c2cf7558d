/*
 * Completion step after pages are added. It restores the current page, marks each flipping
 * container loaded and ready, clears the updating flag, checks for duplicates and, if asked,
 * resets the position. It then shows any pending flip hint toast with a usage event, notifies
 * listeners, appends an end page when the feed is finished, and reports an empty section. Without
 * flip views it only clears the updating flag.
 */
package flipboard.gui.section;

import flipboard.activities.FlipboardActivity;
import flipboard.app.R;
import flipboard.gui.flipping.FlipTransitionViews;
import flipboard.gui.flipping.FlippingContainer;
import flipboard.service.FlipboardManager;
import flipboard.usage.UsageEvent;
import flipboard.util.Log;

import rx.functions.Action0;

class SectionFragment$25
  implements Action0
{
  final SectionFragment fragment;
  final boolean resetPosition;
  final boolean restoreSavedPosition;
  final FlipboardActivity activity;

  SectionFragment$25(SectionFragment fragment, boolean resetPosition, boolean restoreSavedPosition, FlipboardActivity activity)
  {
    this.fragment = fragment;
    this.resetPosition = resetPosition;
    this.restoreSavedPosition = restoreSavedPosition;
    this.activity = activity;
  }

  @Override
  public final void call()
  {
    this.fragment.restorePage(this.fragment.currentPageIndex);
    FlipTransitionViews localFlipTransitionViews = this.fragment.getFlipTransitionViews();
    if (localFlipTransitionViews != null)
    {
      this.fragment.setPageCount(this.fragment.groups.size());
      for (FlippingContainer localFlippingContainer : localFlipTransitionViews.getFlippableViews())
      {
        boolean newlyLoaded = !localFlippingContainer.loaded;
        // Loaded and shown times get the same timestamp.
        localFlippingContainer.shownTime = (localFlippingContainer.loadedTime = System.currentTimeMillis());
        localFlippingContainer.ready = true;
        localFlippingContainer.loaded = true;
        // the parent is only told about containers that were not loaded before
        if (newlyLoaded)
          ((FlipTransitionViews)localFlippingContainer.getParent()).onContainerLoaded();
      }
      localFlipTransitionViews.refreshVisibleViews(0);
      // getAndSet clears the flag and returns its old value. A false result means it was already
      // cleared, and that case is only logged.
      if (!this.fragment.isUpdating.getAndSet(false))
      {
        Log.main.warning("Oops: just done updating, but according to the boolean we weren't updating at all.", new Object[0]);
      }
      this.fragment.checkForDuplicates("adding pages");
      if (this.resetPosition)
      {
        // Either the saved position or the first view is shown, but setCurrentPage gets 0 in both
        // cases.
        if (this.restoreSavedPosition)
          localFlipTransitionViews.showSavedPosition();
        else
          localFlipTransitionViews.setCurrentViewIndex(0);
        this.fragment.setCurrentPage(0);
      }
      // Only the two toast hint types reach the switch, so its default case does not run.
      if ((this.fragment.flipHintType == SectionFragment$FLipHintType.flipToast) || (this.fragment.flipHintType == SectionFragment$FLipHintType.flipOrTapToast))
      {
        UsageEvent localUsageEvent = new UsageEvent(UsageEvent.EventAction.hint, UsageEvent.EventCategory.general);
        switch (this.fragment.flipHintType)
        {
        case flipToast:
          this.activity.getToast().show(0, this.fragment.getString(R.string.flip_hint));
          localUsageEvent.set(UsageEvent.CommonEventData.type, "flipHintToast");
          break;
        case flipOrTapToast:
          this.activity.getToast().show(0, this.fragment.getString(R.string.flip_or_tap_hint));
          localUsageEvent.set(UsageEvent.CommonEventData.type, "flipOrTapHintToast");
          break;
        default:
          break;
        }
        localUsageEvent.submit();
      }
      // The hint type is reset to none whether or not a toast was shown, so later completions show
      // no hint unless it is set again.
      this.fragment.flipHintType = SectionFragment$FLipHintType.none;
      this.fragment.notifyPageChangeListener(this.fragment.pageChangeListener);
      this.fragment.onPagesUpdated();
      // The end page applies when the section reports end of feed, or when end pages are enabled,
      // the section is complete and no items are pending.
      if (((this.fragment.section.endOfFeed) || ((this.fragment.showEndPage) && (this.fragment.section.isComplete()) && (this.fragment.pendingItems.isEmpty()))) && (this.fragment.flipTransitionViews != null) && (this.fragment.flipTransitionViews.getFlippableViews() != null))
      {
        FlippingContainer localFlippingContainer1 = (FlippingContainer)this.fragment.flipTransitionViews.getFlippableViews().get(-1 + this.fragment.flipTransitionViews.getFlippableViews().size());
        // ensureChild is called on the last container before getChild is checked. The end page is
        // added only if that child exists and no end page was added before.
        localFlippingContainer1.ensureChild();
        if ((localFlippingContainer1.getChild() != null) && (!this.fragment.endPageAdded))
        {
          SectionFragment.access$8200(this.fragment);
          Group localGroup = Grouper.createEndPageGroup(this.fragment.section);
          this.fragment.addGroup(localGroup);
          SectionPage localSectionPage = SectionFragment.access$6300(this.fragment, this.fragment.flipTransitionViews.getContext(), localGroup);
          localSectionPage.prepare();
          localSectionPage.setScrubber(this.fragment.scrubber);
          // Index -1 appends the end page after all other pages, as in the append path of
          // SectionFragment$30.
          this.fragment.flipTransitionViews.addPage(-1, localSectionPage, null);
        }
      }
      if ((this.fragment.groups.isEmpty()) && (this.fragment.emptyListener != null))
      {
        // For profile feeds, onEmpty fires only when logged in; for any other feed type it fires
        // whenever groups is empty.
        if ((!"profile".equals(this.fragment.section.meta.feedType)) || (FlipboardManager.isLoggedIn()))
          this.fragment.emptyListener.onEmpty();
      }
    }
    else
    {
      // Without flip views the flag is cleared without the warning check.
      this.fragment.isUpdating.set(false);
    }
  }
}
