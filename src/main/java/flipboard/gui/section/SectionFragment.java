package flipboard.gui.section;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Pair;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.ads.NativeAd;
import com.google.gson.JsonObject;

import net.hockeyapp.android.ExceptionHandler;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

import flipboard.activities.FlipboardActivity;
import flipboard.activities.FlipboardFragment;
import flipboard.app.R;
import flipboard.gui.FLToast;
import flipboard.gui.dialog.FLAlertDialog$Builder;
import flipboard.gui.dialog.FLAlertDialogFragment;
import flipboard.gui.flipping.FlipTransitionBase;
import flipboard.gui.flipping.FlipTransitionBase$Direction;
import flipboard.gui.flipping.FlipTransitionViews;
import flipboard.gui.flipping.FlippingContainer;
import flipboard.gui.item.ItemView;
import flipboard.json.JsonSerializationWrapper;
import flipboard.model.Ad;
import flipboard.model.FLObject;
import flipboard.model.FeedItem;
import flipboard.model.Invite;
import flipboard.model.Magazine;
import flipboard.service.FLAdManager;
import flipboard.service.FLAdManager$AdAsset;
import flipboard.service.Flap;
import flipboard.service.HintManager;
import flipboard.service.Section;
import flipboard.service.audio.FLAudioManager;
import flipboard.util.AndroidUtil;
import flipboard.util.EventBus;
import flipboard.util.NativeAdHelper;
import rx.Observable;
import rx.Scheduler;
import rx.schedulers.Schedulers;

/**
 * A section's feed: its items grouped into pages that flip, under a header, with a scrubber over
 * the pages' foot. Pages are built in passes: $33 groups the pending items off the main thread, $32
 * makes each page and $30 adds it on the main thread, $25 ends the pass. Flips ($21, $20), section
 * messages ($2) and hidden items keep the pages current. Ads come from the section's ad manager
 * ($45), the audio's state from the audio manager ($43), hints from HintManager ($3); in developer
 * mode an item's long press offers a debug menu ($44). The work it hands on is in the top-level
 * SectionFragment$N classes beside it; it has no anonymous classes, whose names would clash.
 */
public class SectionFragment extends FlipboardFragment implements View.OnClickListener, View.OnLongClickListener,
		FlipTransitionBase.FlipListener, EventBus.Listener {
	public static final String EXTRA_SECTION_ID = "extra_section_id";
	/** The id of an item to flip to once its page is made. */
	public static final String EXTRA_CURRENT_ITEM = "extra_current_item";

	/** Posted on the user's event bus when an item is hidden: it leaves its page and the message (0 for none) shows. */
	public static class ItemHidden {
		public final FeedItem item;
		public final int messageId;

		public ItemHidden(FeedItem item, int messageId) {
			this.item = item;
			this.messageId = messageId;
		}
	}

	/** Told when the section has nothing to show; called from any thread. */
	public interface EmptyListener {
		void onEmpty();
	}

	/** Told of the page shown, of a flip about to end, and of each flip of one page. */
	public interface PageChangeListener {
		void onPageChanged(int pageIndex);

		void onFlipWillComplete(int pageIndex);

		void onPageFlipped(int fromIndex, int toIndex);
	}

	public Section section;
	/** The host activity when it is one, else set by the host. */
	public EmptyListener emptyListener;
	public PageChangeListener pageChangeListener;
	/** A cover page set by the host, shown first when the section has no cover item. */
	public Group coverGroup;
	/** Set by the host: the end page shows once the loaded section is all on pages. */
	public boolean showEndPage;
	boolean openedFromThirdParty;
	boolean preloadEnabled = true;
	/** The section is being fetched for the screen: each update's end clears the loading note ($4). */
	boolean pendingRefresh;
	boolean endPageAdded;
	Invite pendingInvite;
	FeedItem coverItem;
	/** The item of EXTRA_CURRENT_ITEM until its page shows. */
	FeedItem itemToShow;
	FLAdManager adManager;
	FLAudioManager audioManager;
	/** Native ads waiting for the next pages made ($41, insertNativeAd). */
	final List<FeedItem> adItems = new ArrayList<>();
	/** The flip hint's toast while it may show: a touch on the pages hides it ($15). */
	FLToast touchHint;
	SectionFragment$FLipHintType flipHintType = SectionFragment$FLipHintType.none;
	int currentPageIndex;
	/** The groups of the pages, in page order. */
	final List<Group> groups = new ArrayList<>();
	/** Items waiting for a page. */
	final ArrayList<FeedItem> pendingItems = new ArrayList<>();
	/** Items handed to the pages and not on one yet. */
	final List<FeedItem> remainingItems = new ArrayList<>();
	/** Items put on a page: they are not grouped again, even once their page is gone. */
	final ArrayList<FeedItem> usedItems = new ArrayList<>();
	final AtomicBoolean isUpdating = new AtomicBoolean();
	final AtomicBoolean loadingGroups = new AtomicBoolean();
	final Bundle viewAdapterState = new Bundle();
	View rootView;
	SectionHeaderView headerView;
	FlipTransitionViews flipTransitionViews;
	SectionScrubber scrubber;
	TextView shareButton;
	/** Tells that audio plays, while the audio is active. */
	TextView audioView;
	private final SectionFragment$2 sectionObserver = new SectionFragment$2(this);
	private final SectionFragment$3 hintListener = new SectionFragment$3(this);
	private final SectionFragment$43 audioObserver = new SectionFragment$43(this);
	private final SectionFragment$45 adObserver = new SectionFragment$45(this);
	private final Scheduler mainThread = Schedulers.from(flipboardManager::postOnMainThread);
	/** Items came while a pass ran: the pass after it takes them ($22). */
	private boolean pagesNeedUpdate;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		if (activity instanceof EmptyListener) {
			emptyListener = (EmptyListener) activity;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Kept when the activity is recreated: the pages are rebuilt from the groups.
		setRetainInstance(true);
		section = flipboardManager.user.getSection(arguments.getString(EXTRA_SECTION_ID));
		if (arguments.getString(EXTRA_CURRENT_ITEM) != null) {
			itemToShow = new FeedItem();
			itemToShow.id = arguments.getString(EXTRA_CURRENT_ITEM);
		}
		section.addObserver(sectionObserver);
		flipboardManager.user.eventBus.register(this);
		adManager = new FLAdManager(section);
		adManager.addObserver(adObserver);
		audioManager = flipboardManager.getAudioManager();
		audioManager.addObserver(audioObserver);
		HintManager.addListener(hintListener);
		// Hint mode 1 shows the flip toast, mode 2 the flip-or-tap toast ($25).
		if (HintManager.showHint("flipHint")) {
			flipHintType = SectionFragment$FLipHintType.values()[HintManager.hintMode];
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		LinearLayout root = new LinearLayout(activity);
		root.setOrientation(LinearLayout.VERTICAL);
		root.setBackgroundColor(Color.WHITE);
		headerView = new SectionHeaderView(activity, null);
		if (section.isMagazine()) {
			headerView.showContributorsLink(section.tocSection.remoteid);
		}
		root.addView(headerView);
		audioView = new TextView(activity);
		audioView.setPadding(24, 12, 24, 12);
		audioView.setText(R.string.audio_now_playing);
		root.addView(audioView);
		FrameLayout pages = new FrameLayout(activity);
		flipTransitionViews = new FlipTransitionViews(activity);
		flipTransitionViews.listener = this;
		flipTransitionViews.setOnTouchListener(new SectionFragment$15(this));
		if (flipHintType != SectionFragment$FLipHintType.none) {
			touchHint = ((FlipboardActivity) activity).getToast();
		}
		if (savedInstanceState != null) {
			flipTransitionViews.savedPosition = savedInstanceState.getInt("page");
		}
		pages.addView(flipTransitionViews);
		scrubber = new SectionScrubber(activity);
		scrubber.leftLabel.setOnClickListener(this);
		scrubber.rightLabel.setOnClickListener(this);
		shareButton = new TextView(activity);
		shareButton.setText(R.string.share_dialog_title);
		shareButton.setTextColor(Color.WHITE);
		shareButton.setPadding(24, 0, 24, 0);
		shareButton.setOnClickListener(this);
		scrubber.addView(shareButton);
		pages.addView(scrubber, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
		root.addView(pages, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
		rootView = root;
		updateAudioViews();
		if (groups.isEmpty()) {
			headerView.setLoading(true);
			pendingRefresh = true;
			Observable.fromCallable(new SectionFragment$17(this)).subscribe(new SectionFragment$16(this));
		} else {
			rebuildPages();
		}
		return root;
	}

	/** The home section, the user's first, gives the home tab hint once ($3). */
	@Override
	public void onResume() {
		super.onResume();
		if (!flipboardManager.user.sections.isEmpty() && section == flipboardManager.user.sections.get(0)) {
			HintManager.showHint("homeTabHint");
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putInt("page", currentPageIndex);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		rootView = null;
		flipTransitionViews = null;
		scrubber = null;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		section.removeObserver(sectionObserver);
		flipboardManager.user.eventBus.unregister(this);
		adManager.removeObserver(adObserver);
		audioManager.removeObserver(audioObserver);
		HintManager.removeListener(hintListener);
	}

	/** The view was made again: the page shown is made at once ($18), the others off the main thread ($19). */
	private void rebuildPages() {
		int current = Math.min(currentPageIndex, groups.size() - 1);
		flipTransitionViews.addPage(-1, null, new SectionFragment$18(this, activity, groups.get(current)));
		setPageCount(groups.size());
		scrubber.setPosition(current);
		scrubber.setVisibility(flipTransitionViews.getCurrentView() instanceof SectionAdPage ? View.INVISIBLE : View.VISIBLE);
		new Thread(new SectionFragment$19(this, new ArrayList<>(groups), current, activity, current)).start();
	}

	/** Puts the items not yet seen on new pages after the others. */
	void addItems(List<FeedItem> items, boolean resetPosition) {
		addPages(items, 0, true, false, resetPosition);
	}

	/** Puts the section's items not yet seen on pages: in front after a refresh, else after the others. */
	public void setItems(List<FeedItem> items, boolean refresh) {
		addPages(items, 0, true, refresh && !groups.isEmpty(), groups.isEmpty());
	}

	/** Brings the pages in line with the section's items. */
	void updatePages() {
		setItems(section.getItems(), false);
	}

	/**
	 * Near the last page: fetches the section's next items when asked and there are more (their
	 * END_UPDATE pages them with the pending ones), else pages the pending items.
	 */
	void loadMore(int limit, boolean fillAll, boolean fromServer) {
		if (fromServer && !section.isEndOfFeed()) {
			section.loadMore(null);
		} else if (!pendingItems.isEmpty() && !loadingGroups.get()) {
			addPages(Collections.<FeedItem>emptyList(), limit, fillAll, false, false);
		}
	}

	/**
	 * One pass of page building: the items not seen before join the pending ones (or, prepending,
	 * are grouped alone) and up to limit pages, or all with fillAll, are made. One pass runs at a
	 * time; items that come meanwhile are taken by a pass run after it.
	 */
	@SuppressWarnings("unchecked")
	private void addPages(List<FeedItem> items, int limit, boolean fillAll, final boolean prepend, boolean resetPosition) {
		FlipboardActivity host = access$8600(this);
		if (host == null || flipTransitionViews == null) {
			return;
		}
		if (!isUpdating.compareAndSet(false, true)) {
			pagesNeedUpdate = true;
			return;
		}
		final ArrayList<FeedItem> fresh = new ArrayList<>();
		for (FeedItem item : items) {
			if (!usedItems.contains(item) && !pendingItems.contains(item) && !fresh.contains(item)) {
				fresh.add(item);
			}
		}
		if (fresh.isEmpty() && pendingItems.isEmpty()) {
			isUpdating.set(false);
			return;
		}
		remainingItems.addAll(fresh);
		if (!prepend) {
			pendingItems.addAll(fresh);
		}
		// Native ads go on the next page made.
		pendingItems.addAll(0, adItems);
		adItems.clear();
		loadingGroups.set(true);
		Observable.just(null)
				.observeOn(Schedulers.computation())
				.map(new SectionFragment$33(this, limit, new ArrayList<Object>(groups), prepend ? fresh : pendingItems, fillAll, usedItems))
				.observeOn(mainThread)
				.flatMap(made -> Observable.from(made != null ? made : Collections.emptyList()))
				.cast(Group.class)
				.map(new SectionFragment$32(this, host))
				.doOnNext(new SectionFragment$30(this, prepend))
				.doOnNext(new SectionFragment$31(this))
				.map(new SectionFragment$29(this))
				.doOnNext(new SectionFragment$28(this))
				.map(new SectionFragment$27(this))
				.doOnNext(new SectionFragment$26(this, remainingItems))
				.doOnCompleted(() -> {
					// Prepended items too few for a page wait with the others.
					loadingGroups.set(false);
					if (prepend) {
						pendingItems.addAll(0, fresh);
					}
				})
				.doOnCompleted(new SectionFragment$25(this, resetPosition, section.tracksPosition(), host))
				.subscribe(new SectionFragment$24(this));
	}

	/**
	 * After each pass: the loading note goes, the item to show is flipped to once its page is made,
	 * a waiting pass runs ($22), the last page preloads ($23).
	 */
	void onPagesUpdated() {
		headerView.setLoading(false);
		if (itemToShow != null && scrollToItem(itemToShow)) {
			itemToShow = null;
		}
		if (pagesNeedUpdate) {
			pagesNeedUpdate = false;
			flipboardManager.postOnMainThread(new SectionFragment$22(this));
		}
		flipboardManager.postOnMainThread(new SectionFragment$23(this));
	}

	void onPageAdded() {
		setPageCount(groups.size());
	}

	/** Shows the section's cover item on the cover page, before the others; the first pass makes it when there are no pages yet. */
	void updateCoverPage() {
		if (flipTransitionViews == null || groups.isEmpty() || !section.hasCoverItem()) {
			return;
		}
		if (groups.get(0).type == Group.TYPE_COVER) {
			groups.remove(0);
			flipTransitionViews.removePage(0);
		}
		coverItem = section.coverItem;
		Group cover = Grouper.createCoverGroup(section, coverItem);
		insertGroup(0, cover);
		flipTransitionViews.addPage(0, null, new SectionFragment$18(this, activity, cover));
		setPageCount(groups.size());
	}

	/** Called on NEW_SIDEBAR_DATA, on the section's thread; this layout has no sidebar to refresh. */
	void refreshSidebar() {
	}

	void addGroup(Group group) {
		groups.add(group);
		setPageCount(groups.size());
	}

	void insertGroup(int index, Group group) {
		groups.add(index, group);
	}

	FlipTransitionViews getFlipTransitionViews() {
		return flipTransitionViews;
	}

	int getPageWidth() {
		FlipTransitionViews views = flipTransitionViews;
		return views != null && views.getWidth() > 0 ? views.getWidth() : AndroidUtil.getScreenWidth();
	}

	int getPageHeight() {
		FlipTransitionViews views = flipTransitionViews;
		return views != null && views.getHeight() > 0 ? views.getHeight() : AndroidUtil.getScreenHeight(flipboardManager.appContext);
	}

	void setCurrentPage(int index) {
		currentPageIndex = index;
	}

	void setPageCount(int count) {
		if (scrubber != null) {
			scrubber.setPageCount(count);
		}
	}

	/** Shows the page again after a pass, which may have moved it ($30). */
	void restorePage(int index) {
		if (flipTransitionViews != null) {
			flipTransitionViews.setCurrentViewIndex(index);
			scrubber.setPosition(index);
		}
	}

	void jumpToPage(int index) {
		if (flipTransitionViews != null) {
			flipTransitionViews.flipTo(index);
		}
	}

	/** Flips to the page that shows the item, if one does, and tells whether one does. */
	public boolean scrollToItem(FeedItem item) {
		for (int i = 0; i < groups.size(); i++) {
			if (groups.get(i).items.contains(item)) {
				setCurrentPage(i);
				jumpToPage(i);
				return true;
			}
		}
		return false;
	}

	/** Makes the pages up to two away from the index. */
	void preloadAround(int index, List<Group> groups) {
		if (flipTransitionViews != null) {
			List<FlippingContainer> containers = flipTransitionViews.getFlippableViews();
			for (int i = Math.max(0, index - 2); i <= index + 2 && i < Math.min(groups.size(), containers.size()); i++) {
				containers.get(i).ensureChild();
			}
		}
	}

	void notifyPageChangeListener(PageChangeListener listener) {
		if (listener != null) {
			listener.onPageChanged(currentPageIndex);
		}
	}

	void onPageFlipped(int fromIndex) {
		pageChangeListener.onPageFlipped(fromIndex, currentPageIndex);
	}

	/** Reports, without stopping, an item on two pages or one both on a page and waiting for one. */
	void checkForDuplicates(String when) {
		Set<FeedItem> grouped = new HashSet<>();
		boolean inGrouped = false;
		for (Group group : groups) {
			for (FeedItem item : group.items) {
				inGrouped |= !grouped.add(item);
			}
		}
		boolean inUngrouped = false;
		for (FeedItem item : remainingItems) {
			inUngrouped |= grouped.contains(item);
		}
		if (inGrouped || inUngrouped) {
			ExceptionHandler.saveException(new RuntimeException("Duplicate items after " + when), new SectionFragment$13(this, inGrouped, inUngrouped));
		}
	}

	@Override
	public void onFlipWillComplete(FlipTransitionBase$Direction direction, int fromIndex, int toIndex) {
		new SectionFragment$21(this).run();
		flipboardManager.postOnMainThread(new SectionFragment$42(this, toIndex));
	}

	@Override
	public void onFlipFinished(FlipTransitionBase$Direction direction, int fromIndex, int distance) {
		new SectionFragment$20(this, distance, fromIndex, direction).run();
	}

	/** The scrubber's share label shares the section, its page labels jump to the first and last page; an item opens its story. */
	@Override
	public void onClick(View view) {
		if (view == shareButton) {
			shareSection();
		} else if (view == scrubber.leftLabel) {
			new SectionFragment$35(this, scrubber).run();
		} else if (view == scrubber.rightLabel) {
			new SectionFragment$36(this, scrubber, groups.size() - 1).run();
		} else if (view.getTag() instanceof FeedItem && ((FeedItem) view.getTag()).sourceURL != null) {
			AndroidUtil.openUrl(activity, ((FeedItem) view.getTag()).sourceURL);
		}
	}

	/** In developer mode an item's long press offers the debug menu ($44). */
	@Override
	public boolean onLongClick(View view) {
		if (!flipboardManager.developerMode || !(view instanceof ItemView)) {
			return false;
		}
		new FLAlertDialog$Builder(activity).setItems(new String[] {"JSON explorer", "Regroup page", "Print scores", "Force layout", "Post item layout", "Refresh"},
				new SectionFragment$44(this, flipTransitionViews, view)).show();
		return true;
	}

	/**
	 * Shares the section: the server keeps the share ($39 tells the host) and gives the section's
	 * URL, whose share options show ($38).
	 */
	void shareSection() {
		FlipboardActivity host = access$8800(this);
		JsonObject body = new JsonObject();
		body.addProperty("sectionid", section.tocSection.remoteid);
		SectionFragment$39 shared = new SectionFragment$39(this);
		Observable.fromCallable(() -> JsonSerializationWrapper.fromJson(Flap.post("/section/share", flipboardManager.user, body).toString(), FLObject.class))
				.subscribeOn(Schedulers.io())
				.doOnNext(shared::notifySuccess)
				.map(reply -> Pair.create(reply.getString("result"), host))
				.observeOn(mainThread)
				.subscribe(new SectionFragment$38(this), error -> shared.notifyFailure(error.getMessage()));
	}

	/** Asks to post the text to what is said of the magazine shown; $49 posts it. */
	public void submitCommentary(String text, Magazine magazine) {
		FLAlertDialogFragment dialog = new FLAlertDialogFragment();
		dialog.title = magazine.title;
		dialog.message = text;
		dialog.setPositiveButton(R.string.post_button);
		dialog.setNegativeButton(R.string.cancel);
		dialog.listener = new SectionFragment$49(this, text, section.tocItem != null ? section.tocItem.commentary : null, magazine);
		dialog.showDialog(activity, "commentary");
	}

	/**
	 * Puts the manager's next full-page ad on a page of its own, min_pages_before_shown after the
	 * page shown, with no scrubber ($21); an ad without a creative makes no page.
	 */
	void insertAd(FLAdManager manager) {
		FLAdManager$AdAsset asset = manager.nextAsset();
		FlipboardActivity host = access$7200(this);
		if (asset == null || asset.creative == null || host == null || flipTransitionViews == null) {
			return;
		}
		int index = Math.min(currentPageIndex + asset.ad.min_pages_before_shown, groups.size());
		Group$AdGroup group = new Group$AdGroup(asset);
		SectionPage page = SectionViewAdapter.createPage(host, section, group, viewAdapterState, this, this);
		insertGroup(index, group);
		flipTransitionViews.addPage(index, page, null);
		setPageCount(groups.size());
	}

	/**
	 * A native ad goes on the next page made: the ad network's once it loads ($41), the server's at
	 * once. It waits while pages are being made ($47).
	 */
	void insertNativeAd(Ad ad) {
		if (isUpdating.get()) {
			flipboardManager.postOnMainThread(new SectionFragment$47(this, ad));
			return;
		}
		try {
			if ("native_facebook".equals(ad.ad_type)) {
				NativeAd nativeAd = new NativeAd(activity, ad.placement_id);
				nativeAd.setAdListener(new SectionFragment$41(this, nativeAd));
				nativeAd.loadAd();
			} else {
				adItems.add(0, NativeAdHelper.toFeedItem(null, ad));
			}
		} catch (RuntimeException e) {
			ExceptionHandler.saveException(e, new SectionFragment$46(this, ad));
		}
	}

	/** Shows the now-playing line while the audio is active; the pages mark the song. */
	void updateAudioViews() {
		if (audioView != null) {
			audioView.setVisibility(audioManager.hasCurrentSong() ? View.VISIBLE : View.GONE);
		}
	}

	/** A hidden item leaves its page, and the message, if any, shows. */
	@Override
	public void onEvent(Object event) {
		if (!(event instanceof ItemHidden)) {
			return;
		}
		ItemHidden hidden = (ItemHidden) event;
		removeItem(hidden.item);
		FlipboardActivity host = access$8600(this);
		if (host != null && hidden.messageId != 0) {
			host.getToast().show(0, host.getString(hidden.messageId));
		}
	}

	/**
	 * Takes the item off the feed: its page is made again from its other items, or goes when none
	 * are left; the page shown stays. A waiting item is not paged.
	 */
	void removeItem(FeedItem item) {
		if (!usedItems.contains(item)) {
			usedItems.add(item);
		}
		for (int i = 0; i < groups.size() && flipTransitionViews != null; i++) {
			if (groups.get(i).items.contains(item)) {
				int shown = flipTransitionViews.getCurrentViewIndex();
				List<FeedItem> rest = new ArrayList<>(groups.get(i).items);
				rest.remove(item);
				Group group = Grouper.nextGroup(section, rest, groups.subList(0, i), new ArrayList<FeedItem>(), getPageWidth(), getPageHeight(), true);
				groups.remove(i);
				flipTransitionViews.removePage(i);
				if (group != null) {
					insertGroup(i, group);
					flipTransitionViews.addPage(i, null, new SectionFragment$18(this, activity, group));
					flipTransitionViews.setCurrentViewIndex(shown);
				}
				setCurrentPage(flipTransitionViews.getCurrentViewIndex());
				setPageCount(groups.size());
				scrubber.setPosition(currentPageIndex);
				break;
			}
		}
	}

	/** Makes the page for a group. */
	static SectionPage access$6300(SectionFragment fragment, Context context, Group group) {
		return SectionViewAdapter.createPage((FlipboardActivity) context, fragment.section, group, fragment.viewAdapterState, fragment, fragment);
	}

	/** The pages of a group item: its items, grouped after the groups made so far. */
	static List<Group> access$6400(SectionFragment fragment, FeedItem groupItem, List<?> groupsSoFar) {
		List<Group> made = new ArrayList<>();
		List<Object> before = new ArrayList<Object>(groupsSoFar);
		List<FeedItem> pending = groupItem.items != null ? new ArrayList<>(groupItem.items) : new ArrayList<FeedItem>();
		Group group;
		while ((group = Grouper.nextGroup(fragment.section, pending, before, fragment.usedItems, fragment.getPageWidth(), fragment.getPageHeight(), true)) != null) {
			made.add(group);
			before.add(group);
		}
		return made;
	}

	/** Forgets the saved position of a section that became empty. */
	static void access$6900(SectionFragment fragment) {
		if (fragment.flipTransitionViews != null) {
			fragment.flipTransitionViews.savedPosition = 0;
		}
	}

	/** The host activity; null while detached. */
	static FlipboardActivity access$7200(SectionFragment fragment) {
		return (FlipboardActivity) fragment.activity;
	}

	static FlipboardActivity access$7400(SectionFragment fragment) {
		return access$7200(fragment);
	}

	static void access$8200(SectionFragment fragment) {
		fragment.endPageAdded = true;
	}

	static FlipboardActivity access$8600(SectionFragment fragment) {
		return access$7200(fragment);
	}

	static FlipboardActivity access$3600(SectionFragment fragment) {
		return access$7200(fragment);
	}

	static FlipboardActivity access$4900(SectionFragment fragment) {
		return access$7200(fragment);
	}

	static FlipboardActivity access$5900(SectionFragment fragment) {
		return access$7200(fragment);
	}

	static FlipboardActivity access$6000(SectionFragment fragment) {
		return access$7200(fragment);
	}

	static FlipboardActivity access$6500(SectionFragment fragment) {
		return access$7200(fragment);
	}

	static FlipboardActivity access$8800(SectionFragment fragment) {
		return access$7200(fragment);
	}

	static FlipboardActivity access$8900(SectionFragment fragment) {
		return access$7200(fragment);
	}

	/** The touch hint is gone. */
	static void access$7100(SectionFragment fragment) {
		fragment.touchHint = null;
	}

	/** The debug menu's sixth action: a dialog whose "Refresh" fetches the user and the section again ($48). */
	static void access$5600(SectionFragment fragment) {
		FLAlertDialogFragment dialog = new FLAlertDialogFragment();
		dialog.setMessage(R.string.refresh_message);
		dialog.setNegativeButton(R.string.refresh);
		dialog.listener = new SectionFragment$48(fragment);
		dialog.showDialog(fragment.activity, "refresh");
	}

	/** The section's next update fetches its items again. */
	static void access$5700(SectionFragment fragment) {
		fragment.section.setNeedsRefresh(true);
	}

	/** Updates the section; then its items go on pages in front and "Refreshed" shows ($40). */
	static void access$5800(SectionFragment fragment) {
		fragment.section.update(false, result -> fragment.flipboardManager.postOnMainThread(new SectionFragment$40(fragment, fragment.section.getItems())), null);
	}
}
