package flipboard.service;

import java.util.ArrayList;
import java.util.List;

import flipboard.gui.section.SectionFragment;
import flipboard.model.FLObject;
import flipboard.model.FeedItem;

/** After a source is muted: takes its items out of the user's sections and off the open feeds, and refreshes them. */
public class User$39 implements Runnable {
	final User user;

	public User$39(User user) {
		this.user = user;
	}

	@Override
	public void run() {
		if (user.userState == null) {
			return;
		}
		List<String> muted = user.userState.state.data.mutedSourceDomains;
		for (Section section : user.sections) {
			if (section.items == null) {
				continue;
			}
			List<FeedItem> kept = new ArrayList<>();
			for (FeedItem item : section.items) {
				if (!muted.contains(item.sourceDomain)) {
					kept.add(item);
				} else {
					user.eventBus.post(new SectionFragment.ItemHidden(item, 0));
				}
			}
			if (kept.size() < section.items.size()) {
				section.items = kept;
				FLObject info = new FLObject();
				info.put("refresh", true);
				section.notifyObservers(Section.Message.END_UPDATE, info);
			}
		}
	}
}
