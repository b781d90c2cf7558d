package flipboard.usage;

import flipboard.model.FLObject;
import flipboard.service.Flap;
import flipboard.service.FlipboardManager;

/** A usage event: what the user did, where, and its details; submit sends it to the server. */
public class UsageEvent {
	public enum EventAction {
		hint, read_later, share, flip, follow, unfollow, invite
	}

	public enum EventCategory {
		general, section, item
	}

	public enum CommonEventData {
		type, url, section_id, item_type, item_partner_id, item_id, nav_from, target_id
	}

	/** Where a social card was opened from. */
	public enum SocialCardNavFrom {
		layout_item, item_detail
	}

	/** Where a flip into a magazine was started from. */
	public enum FlipItemNavFrom {
		layout_button, item_detail
	}

	public final EventAction action;
	public final EventCategory category;
	public final FLObject data = new FLObject();

	public UsageEvent(EventAction action, EventCategory category) {
		this.action = action;
		this.category = category;
	}

	public void set(CommonEventData key, Object value) {
		data.put(key.name(), value != null ? value.toString() : null);
	}

	public void submit() {
		FLObject event = new FLObject();
		event.put("action", action.name());
		event.put("category", category.name());
		event.put("data", data);
		Flap.send("/usage", FlipboardManager.instance.user, event, new Flap.TypedResultObserver() {
			@Override
			public void notifySuccess(Object result) {
			}

			@Override
			public void notifyFailure(String message) {
				Flap.log.warning("usage event not sent: %s", message);
			}
		});
	}
}
