package flipboard.service;

import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import flipboard.model.FeedSection;
import flipboard.util.Callback;

public class User {
	public final String uid;
	/** The user's sections, in the order the server lists them. */
	public final List<Section> sections = new CopyOnWriteArrayList<>();
	/** The user's accounts by service id; none for a service the user is signed out of. */
	public final Map<String, Account> accounts = new HashMap<>();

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

	/** Fetches the user's sections from the server; sections already held are kept as they are. */
	public void sync(final Callback<User> done) {
		Flap.send("/user/sections", this, new JsonObject(), SectionList.class, new FlapClientResponseListener<SectionList>() {
			@Override
			public void onSuccess(SectionList response) {
				for (FeedSection toc : response.sections) {
					if (getSection(toc.remoteid) == null) {
						sections.add(new Section(toc));
					}
				}
				if (done != null) {
					done.onResult(User.this);
				}
			}

			@Override
			public void onFailure(FlapNetworkException error) {
				super.onFailure(error);
				if (done != null) {
					done.onResult(User.this);
				}
			}
		});
	}

	static class SectionList {
		List<FeedSection> sections;
	}
}
