package flipboard.service;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import flipboard.model.ConfigService;
import flipboard.model.FeedItem;
import flipboard.model.FeedSection;
import flipboard.model.Magazine;
import flipboard.model.UserState;
import flipboard.util.Callback;
import rx.functions.Func1;
import flipboard.util.EventBus;

public class User {
	public final String uid;
	/** The user's sections, in the order the server lists them. */
	public final List<Section> sections = new CopyOnWriteArrayList<>();
	/** The user's accounts by service id; none for a service the user is signed out of. */
	public final Map<String, Account> accounts = new HashMap<>();
	private final List<Magazine> magazines = new CopyOnWriteArrayList<>();
	/** What the server keeps of the user's choices; null until the user is synced. */
	public UserState userState;
	/** Carries what happens to the user's items (e.g. SectionFragment.ItemHidden) to the screens showing them. */
	public final EventBus eventBus = new EventBus();

	public User(String uid) {
		this.uid = uid;
	}

	/** A user who has not signed in has no uid, or uid "0". */
	public boolean isAnonymous() {
		return uid == null || "0".equals(uid);
	}

	/** The user's account on the service, or null when signed out of it. */
	public Account getAccount(String service) {
		return accounts.get(service);
	}

	public Section getSection(String remoteid) {
		for (Section section : sections) {
			if (section.tocSection.remoteid.equals(remoteid)) {
				return section;
			}
		}
		return null;
	}

	public void sync() {
		sync(null);
	}

	/** Fetches the user's sections from the server; sections already held are kept as they are, and those listed are followed. */
	public void sync(final Callback<User> done) {
		FlipboardManager.instance.busy = true;
		Flap.send("/user/sections", this, new JsonObject(), SectionList.class, new FlapClientResponseListener<SectionList>() {
			@Override
			public void onSuccess(SectionList response) {
				if (response.accounts != null) {
					accounts.putAll(response.accounts);
				}
				userState = response.state;
				if (response.magazines != null) {
					magazines.clear();
					magazines.addAll(response.magazines);
				}
				for (FeedSection toc : response.sections) {
					if (getSection(toc.remoteid) == null) {
						sections.add(new Section(toc));
					}
					getSection(toc.remoteid).followed = true;
				}
				FlipboardManager.instance.busy = false;
				if (done != null) {
					done.onResult(User.this);
				}
			}

			@Override
			public void onFailure(FlapNetworkException error) {
				super.onFailure(error);
				FlipboardManager.instance.busy = false;
				if (done != null) {
					done.onResult(User.this);
				}
			}
		});
	}

	static class SectionList {
		List<FeedSection> sections;
		Map<String, Account> accounts;
		UserState state;
		List<Magazine> magazines;
	}

	public List<Magazine> getMagazines() {
		return magazines;
	}

	/** Fetches the user's magazines again, with the sections and accounts. */
	public void refreshMagazines() {
		sync();
	}

	public void addMagazine(Magazine magazine) {
		magazines.add(magazine);
	}

	public boolean hasUserState() {
		return userState != null;
	}

	/** Adds the section at the end of the user's sections. */
	public void addSection(Section section) {
		if (getSection(section.tocSection.remoteid) == null) {
			sections.add(section);
		}
	}

	/** Takes the item out of the user's sections, so it is not shown again. */
	public void hideItem(FeedItem item) {
		for (Section section : sections) {
			if (section.items != null && section.items.contains(item)) {
				List<FeedItem> kept = new ArrayList<>(section.items);
				kept.remove(item);
				section.items = kept;
			}
		}
	}

	/** The read-later service the user is signed in to, or null. */
	public String getReadLaterServiceId() {
		for (String service : accounts.keySet()) {
			ConfigService config = FlipboardManager.instance.getConfigService(service);
			if (config.isReadLaterService) {
				return service;
			}
		}
		return null;
	}

	/** Applies the change to the user's state and, when it changed something, sends the state to the server. */
	public void updateState(Func1<UserState, Boolean> change) {
		if (userState != null && change.call(userState)) {
			Flap.send("/user/state", this, userState, new Flap.TypedResultObserver() {
				@Override
				public void notifySuccess(Object result) {
				}

				@Override
				public void notifyFailure(String message) {
					Flap.log.warning("user state not saved: %s", message);
				}
			});
		}
	}

	/** Mutes the authors, in the section with that id or everywhere when it is null. */
	public void muteAuthors(final List<UserState.MutedAuthor> authors, final String sectionId) {
		updateState(new Func1<UserState, Boolean>() {
			@Override
			public Boolean call(UserState state) {
				for (UserState.MutedAuthor author : authors) {
					author.sectionid = sectionId;
					state.state.data.mutedAuthors.add(author);
				}
				return !authors.isEmpty();
			}
		});
	}

	/** Mutes the item's author, in the section or everywhere when it is null. */
	public void muteAuthor(FeedItem item, Section section) {
		UserState.MutedAuthor author = new UserState.MutedAuthor();
		author.authorUsername = item.authorUsername;
		author.authorDisplayName = item.authorDisplayName;
		author.serviceName = item.service;
		muteAuthors(Collections.singletonList(author), section != null ? section.tocSection.remoteid : null);
	}
}
