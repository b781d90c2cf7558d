package flipboard.service;

import com.google.gson.JsonObject;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import flipboard.model.FeedSection;
import flipboard.util.Callback;
import flipboard.util.EventBus;

public class User {
	public final String uid;
	/** The user's sections, in the order the server lists them. */
	public final List<Section> sections = new CopyOnWriteArrayList<>();
	/** Carries what happens to the user's items (e.g. SectionFragment.ItemHidden) to the screens showing them. */
	public final EventBus eventBus = new EventBus();

	public User(String uid) {
		this.uid = uid;
	}

	/** A user who has not signed in has no uid, or uid "0". */
	public boolean isAnonymous() {
		return uid == null || "0".equals(uid);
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
