package flipboard.service;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import flipboard.activities.FeedActivity;
import flipboard.json.JsonSerializationWrapper;
import flipboard.model.Commentary;
import flipboard.model.FLObject;
import flipboard.model.FeedItem;
import flipboard.model.FeedSection;
import flipboard.model.FeedSectionLink;
import flipboard.model.Magazine;
import flipboard.util.Callback;
import flipboard.util.Observer;

/**
 * A feed of items that the server pages out. update fetches the first page, loadMore the next;
 * observers hear Message.END_UPDATE with an FLObject whose "refresh" says the items were refetched.
 */
public class Section {
	public enum Message {
		END_UPDATE, NEW_COVER_ITEM, NEW_SIDEBAR_DATA, ACCEPT_INVITE, CONTRIBUTORS_CHANGED, NEW_TOC_ITEM
	}

	public enum MagazineVisibility {
		publicMagazine, privateMagazine
	}

	/** What the server says of the section beside its items. */
	public static class Meta {
		public String remoteid;
		public String service;
		public String feedType;
		public String authorDisplayName;
		public String magazineTarget;
		public MagazineVisibility magazineVisibility;
	}

	/** A page of the section as the server sends it. */
	static class Page {
		Meta meta;
		List<FeedItem> items;
		FeedItem coverItem;
		FeedItem tocItem;
		String pageKey;
		boolean endOfFeed;
		String strategy;
		List<Commentary> contributors;
		FeedItem feedItem;
	}

	public final FeedSection tocSection;
	/** A link to the section, as a share of it names it. */
	public final FeedSectionLink sectionLink = new FeedSectionLink();
	public Meta meta = new Meta();
	public List<FeedItem> items;
	public FeedItem coverItem;
	public FeedItem tocItem;
	public boolean endOfFeed;
	/** A magazine's contributors beside its owner; none for other sections. */
	public List<Commentary> contributors = new ArrayList<>();
	/** The section as an item: a magazine's, with its owner as author. */
	public FeedItem feedItem;
	/** How the server pages the section out. */
	public String strategy;
	/** Whether the user follows the section: the server lists it for the user, or the follow button followed it; an opened section is not followed. */
	public boolean followed;
	private boolean changed;
	private String pageKey;
	private boolean updating;
	private boolean needsRefresh;
	private final List<Observer> observers = new CopyOnWriteArrayList<>();

	public Section(FeedSection tocSection) {
		this.tocSection = tocSection;
		meta.remoteid = tocSection.remoteid;
		meta.service = tocSection.service;
		meta.feedType = tocSection.feedType;
		sectionLink.remoteid = tocSection.remoteid;
		sectionLink.title = tocSection.title;
		sectionLink.service = tocSection.service;
		sectionLink.type = tocSection.feedType;
	}

	/** The section a link points to. */
	public Section(FeedSectionLink link) {
		this(toc(link.remoteid, link.title, link.service, link.type));
	}

	/** A section of one item's own items (or of its primary item alone); it has no more pages. */
	public Section(FeedItem item, FeedItem primaryItem) {
		this(toc("item:" + item.id, primaryItem.title, item.service, "item"));
		items = item.items != null ? new ArrayList<>(item.items) : new ArrayList<>(Collections.singletonList(primaryItem));
		endOfFeed = true;
	}

	private static FeedSection toc(String remoteid, String title, String service, String feedType) {
		FeedSection toc = new FeedSection();
		toc.remoteid = remoteid;
		toc.title = title;
		toc.service = service;
		toc.feedType = feedType;
		return toc;
	}

	public String getTitle() {
		return tocSection.title;
	}

	public void addObserver(Observer observer) {
		observers.add(observer);
	}

	public void removeObserver(Observer observer) {
		observers.remove(observer);
	}

	public void notifyObservers(Message message, Object data) {
		for (Observer observer : observers) {
			observer.notify(this, message, data);
		}
	}

	public List<FeedItem> getItems() {
		return items != null ? items : new ArrayList<FeedItem>();
	}

	public boolean hasItems() {
		return items != null && !items.isEmpty();
	}

	public boolean isEndOfFeed() {
		return endOfFeed;
	}

	/** Fetches the section's first page; with force it refetches items already there. */
	public boolean update(boolean force, Callback<Object> callback, Bundle extras) {
		if (!force && !needsRefresh && items != null) {
			return false;
		}
		return fetch(null, callback);
	}

	public boolean refresh(boolean force, Callback<Object> callback, Bundle extras) {
		return update(true, callback, extras);
	}

	/** Fetches the next page and adds its items; nothing once the feed has ended. */
	public boolean loadMore(Callback<Object> callback) {
		return !endOfFeed && fetch(pageKey, callback);
	}

	private synchronized boolean fetch(final String fromPageKey, final Callback<Object> callback) {
		if (updating) {
			return false;
		}
		updating = true;
		JsonObject body = new JsonObject();
		body.addProperty("remoteid", tocSection.remoteid);
		body.addProperty("pageKey", fromPageKey);
		Flap.send("/section", FlipboardManager.instance.user, body, Page.class, new FlapClientResponseListener<Page>() {
			@Override
			public void onSuccess(Page page) {
				boolean refresh = fromPageKey == null && items != null;
				List<FeedItem> all = fromPageKey == null ? new ArrayList<FeedItem>() : new ArrayList<>(getItems());
				all.addAll(page.items);
				items = all;
				if (page.meta != null) {
					meta = page.meta;
				}
				pageKey = page.pageKey;
				endOfFeed = page.endOfFeed;
				strategy = page.strategy;
				tocItem = page.tocItem;
				if (page.contributors != null) {
					contributors = page.contributors;
				}
				if (page.feedItem != null) {
					feedItem = page.feedItem;
				}
				if (page.coverItem != null && !page.coverItem.equals(coverItem)) {
					coverItem = page.coverItem;
					notifyObservers(Message.NEW_COVER_ITEM, coverItem);
				}
				finish(refresh, callback);
			}

			@Override
			public void onFailure(FlapNetworkException error) {
				super.onFailure(error);
				finish(false, callback);
			}
		});
		return true;
	}

	private void finish(boolean refresh, Callback<Object> callback) {
		synchronized (this) {
			updating = false;
		}
		FLObject info = new FLObject();
		info.put("refresh", refresh);
		notifyObservers(Message.END_UPDATE, info);
		if (callback != null) {
			callback.onResult(this);
		}
	}

	public boolean isMagazine() {
		return "magazine".equals(meta.feedType);
	}

	public void setChanged(boolean changed) {
		this.changed = changed;
	}

	/** The section's cover follows its toc item's main item, as chosen by the magazine's owner. */
	public void updateToc() {
		if (tocItem != null && tocItem.mainItem != null) {
			coverItem = tocItem.mainItem;
		}
	}

	/** Sends a changed toc item to the server, which keeps it for the section; then runs done. */
	public void save(final Runnable done) {
		if (!changed) {
			return;
		}
		changed = false;
		JsonObject body = new JsonObject();
		body.addProperty("remoteid", tocSection.remoteid);
		body.add("tocItem", com.google.gson.JsonParser.parseString(JsonSerializationWrapper.toJson(tocItem)));
		Flap.send("/section/save", FlipboardManager.instance.user, body, new Flap.TypedResultObserver() {
			@Override
			public void notifySuccess(Object result) {
				if (done != null) {
					done.run();
				}
			}

			@Override
			public void notifyFailure(String message) {
				Flap.log.warning("section not saved: %s", message);
			}
		});
	}

	/** Adds the text to what is said of the section (the commentary given, if any); the server keeps it. */
	public void submitCommentary(String text, Commentary commentary, Flap.TypedResultObserver observer) {
		JsonObject body = new JsonObject();
		body.addProperty("sectionid", tocSection.remoteid);
		body.addProperty("text", text);
		Flap.send("/section/commentary", FlipboardManager.instance.user, body, observer);
	}

	public boolean hasCoverItem() {
		return coverItem != null;
	}

	/** The cover page shows the cover item. */
	public boolean hasCoverPage() {
		return hasCoverItem();
	}

	/** Loaded, and no fetch under way. */
	public synchronized boolean isComplete() {
		return items != null && !updating;
	}

	/** The first page carries the section's title, unless a cover page shows it. */
	public boolean hasHeader() {
		return getTitle() != null && !hasCoverPage();
	}

	public boolean hasPageHeader() {
		return hasHeader();
	}

	/** Magazines are read in order: their screen keeps the reader's page. */
	public boolean tracksPosition() {
		return "magazine".equals(meta.feedType);
	}

	/** The next update refetches the items already held. */
	public void setNeedsRefresh(boolean needsRefresh) {
		this.needsRefresh = needsRefresh;
	}

	/** Opens this section in FeedActivity; the source parameters go along as extras. */
	public Intent getOpenIntent(Context context, Bundle sourceParameters) {
		Intent intent = new Intent(context, FeedActivity.class).putExtra(FeedActivity.EXTRA_SECTION_ID, tocSection.remoteid);
		if (sourceParameters != null) {
			intent.putExtras(sourceParameters);
		}
		return intent;
	}

	/** The item of the section's author; an empty one when the section has no item. */
	public FeedItem getAuthorItem() {
		return feedItem != null ? feedItem.getPrimaryItem() : new FeedItem();
	}

	/** The user may change the magazine: it is one of the user's magazines, owned or contributed to. */
	public boolean isEditableBy(User user) {
		for (Magazine magazine : user.getMagazines()) {
			if (magazine.remoteid.equals(tocSection.remoteid)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Asks the server to take the contributor off the magazine with the target; once it has, the
	 * section drops the contributor and tells its observers CONTRIBUTORS_CHANGED.
	 */
	public void removeContributor(String target, final Commentary contributor, final Flap.TypedResultObserver observer) {
		JsonObject body = new JsonObject();
		body.addProperty("target", target);
		body.addProperty("username", contributor.authorUsername);
		Flap.send("/magazine/contributors/remove", FlipboardManager.instance.user, body, new Flap.TypedResultObserver() {
			@Override
			public void notifySuccess(Object result) {
				List<Commentary> kept = new ArrayList<>(contributors);
				kept.remove(contributor);
				contributors = kept;
				notifyObservers(Message.CONTRIBUTORS_CHANGED, contributor);
				observer.notifySuccess(result);
			}

			@Override
			public void notifyFailure(String message) {
				observer.notifyFailure(message);
			}
		});
	}

	@Override
	public String toString() {
		return JsonSerializationWrapper.toJson(tocSection);
	}
}
