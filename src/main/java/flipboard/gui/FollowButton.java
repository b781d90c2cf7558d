package flipboard.gui;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;

import com.google.gson.JsonObject;

import flipboard.app.R;
import flipboard.model.FeedSectionLink;
import flipboard.service.Flap;
import flipboard.service.FlipboardManager;
import flipboard.service.Section;
import flipboard.service.User;
import flipboard.usage.UsageEvent;
import flipboard.usage.UsageEvent$FollowFrom;

/**
 * Follows or unfollows a section for the user: a followed section is one of the user's sections
 * with its followed flag set (opening a section does not follow it).
 * A tap changes the flag and tells the server; the button shows the state it is in.
 */
public class FollowButton extends FLButton implements View.OnClickListener {
	private FeedSectionLink sectionLink;
	private UsageEvent$FollowFrom from;
	private boolean inverted;

	public FollowButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOnClickListener(this);
	}

	/** Inverted, the colours are swapped, for a dark background. */
	public void setInverted(boolean inverted) {
		this.inverted = inverted;
		update();
	}

	/** Where the follow is made from, for the usage event. */
	public void setFrom(UsageEvent$FollowFrom from) {
		this.from = from;
	}

	public void setSectionLink(FeedSectionLink sectionLink) {
		this.sectionLink = sectionLink;
		update();
	}

	private void update() {
		Section section = sectionLink != null ? FlipboardManager.instance.user.getSection(sectionLink.remoteid) : null;
		boolean following = section != null && section.followed;
		int accent = getContext().getColor(R.color.brand_red);
		boolean filled = following != inverted;
		setText(following ? R.string.following_button : R.string.follow_button);
		setTextColor(filled ? Color.WHITE : accent);
		setBackgroundColor(filled ? accent : Color.WHITE);
	}

	@Override
	public void onClick(View v) {
		User user = FlipboardManager.instance.user;
		Section section = user.getSection(sectionLink.remoteid);
		boolean following = section != null && section.followed;
		if (section == null) {
			section = new Section(sectionLink);
			user.sections.add(section);
		}
		section.followed = !following;
		JsonObject body = new JsonObject();
		body.addProperty("remoteid", sectionLink.remoteid);
		String path = following ? "/user/unfollow" : "/user/follow";
		Flap.send(path, user, body, new Flap.TypedResultObserver() {
			@Override
			public void notifySuccess(Object result) {
			}

			@Override
			public void notifyFailure(String message) {
				Flap.log.warning("%s %s failed: %s", path, sectionLink.remoteid, message);
			}
		});
		UsageEvent event = new UsageEvent(following ? UsageEvent.EventAction.unfollow : UsageEvent.EventAction.follow, UsageEvent.EventCategory.section);
		event.set(UsageEvent.CommonEventData.section_id, sectionLink.remoteid);
		event.set(UsageEvent.CommonEventData.nav_from, from);
		event.submit();
		update();
	}
}
