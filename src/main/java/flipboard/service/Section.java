package flipboard.service;

import android.os.Bundle;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import flipboard.json.JsonSerializationWrapper;
import flipboard.model.Commentary;
import flipboard.model.FLObject;
import flipboard.model.FeedItem;
import flipboard.model.FeedSection;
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

	/** What the server says of the section beside its items. */
	public static class Meta {
		public String remoteid;
		public String service;
		public String feedType;
		public String authorDisplayName;
		public String magazineTarget;
	}

	/** A page of the section as the server sends it. */
	static class Page {
		Meta meta;
		List<FeedItem> items;
		FeedItem coverItem;
		FeedItem tocItem;
		String pageKey;
		boolean endOfFeed;
		List<Commentary> contributors;
		FeedItem feedItem;
	}

	public final FeedSection tocSection;
	public Meta meta = new Meta();
	public List<FeedItem> items;
	public FeedItem coverItem;
	public FeedItem tocItem;
	public boolean endOfFeed;
	/** A magazine's contributors beside its owner; none for other sections. */
	public List<Commentary> contributors = new ArrayList<>();
	/** The section as an item: a magazine's, with its owner as author. */
	public FeedItem feedItem;
	private String pageKey;
	private boolean updating;
	private final List<Observer> observers = new CopyOnWriteArrayList<>();

	public Section(FeedSection tocSection) {
		this.tocSection = tocSection;
		meta.remoteid = tocSection.remoteid;
		meta.service = tocSection.service;
		meta.feedType = tocSection.feedType;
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
		if (!force && items != null) {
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

	/** The item of the section's author; an empty one when the section has no item. */
	public FeedItem getAuthorItem() {
		return feedItem != null ? feedItem.getPrimaryItem() : new FeedItem();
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
