package flipboard.usage;

import flipboard.model.FeedItem;
import flipboard.service.Section;

public class UsageV2MigrationHelper {
	/** The event of a social action on an item in a section, done through the target (e.g. "email"). */
	public static UsageEvent getSocialActionEvent(UsageEvent.EventCategory category, UsageEvent.EventAction action, Section section, FeedItem item, String target) {
		UsageEvent event = new UsageEvent(action, category);
		event.set(UsageEvent.CommonEventData.item_id, item.id);
		event.set(UsageEvent.CommonEventData.item_type, item.type);
		event.set(UsageEvent.CommonEventData.section_id, section != null ? section.tocSection.remoteid : null);
		event.set(UsageEvent.CommonEventData.target_id, target);
		return event;
	}
}
