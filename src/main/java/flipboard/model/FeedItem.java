package flipboard.model;

import android.text.Html;

import com.google.gson.JsonObject;

import java.lang.ref.WeakReference;
import java.util.List;

import flipboard.activities.FlipboardActivity;
import flipboard.service.Flap;
import flipboard.service.FlipboardManager;
import flipboard.service.Section;

/** An item of a section's feed, as the server sends it. */
public class FeedItem {
	public String id;
	public String type;
	public String service;
	public String title;
	public String text;
	public String excerptText;
	public String sourceURL;
	public String sourceDomain;
	public String contentService;
	public String sectionID;
	public String partnerID;
	public String userid;
	public String authorDisplayName;
	public String authorUsername;
	/** The URL of the author's picture. */
	public String authorImage;
	/** The author's profile section. */
	public FeedSectionLink profileSectionLink;
	public List<String> urls;
	public Image image;
	public Image coverImage;
	public Commentary commentary;
	public List<FeedSectionLink> sectionLinks;
	public Ad flintAd;
	/** The item a section cover or a wrapper stands for. */
	public FeedItem mainItem;
	/** The items of a group item (type "group"). */
	public List<FeedItem> items;
	/** The items a list item (type "list") refers to. */
	public List<FeedItem> referredByItems;
	private boolean liked;
	private boolean shared;

	public FeedItem() {
	}

	/** The item of a section link's author, as a menu on the link acts on it. */
	public FeedItem(FeedSectionLink link) {
		service = link.service;
		userid = link.userid;
		authorUsername = link.username;
		authorDisplayName = link.title;
		sectionLinks = java.util.Collections.singletonList(link);
	}

	public boolean isType(String type) {
		return type.equals(this.type);
	}

	public boolean isGroup() {
		return isType("group");
	}

	public boolean isPost() {
		return isType("post");
	}

	public boolean isVideo() {
		return isType("video");
	}

	public boolean isImage() {
		return isType("image");
	}

	public boolean isAlbum() {
		return isType("album");
	}

	public boolean isAudio() {
		return isType("audio");
	}

	public boolean isSection() {
		return isType("section");
	}

	public boolean isStatus() {
		return isType("status");
	}

	public boolean isSectionCover() {
		return isType("sectionCover");
	}

	public boolean isGoogleReaderItem() {
		return "googlereader".equals(service);
	}

	/** A wrapper of one item stands for that item; any other item for itself. */
	public FeedItem getPrimaryItem() {
		return items != null && items.size() == 1 ? items.get(0) : this;
	}

	/** The item came through a social service rather than from the app's own feeds. */
	public boolean hasSocialContext() {
		String primaryService = getPrimaryItem().service;
		return primaryService != null && !"flipboard".equals(primaryService);
	}

	public String socialServiceName() {
		return getPrimaryItem().service;
	}

	public String getIdString() {
		return id;
	}

	public String getPartnerID() {
		return partnerID;
	}

	public String getAuthorDisplayName() {
		return authorDisplayName;
	}

	public String getStrippedText() {
		return text != null ? Html.fromHtml(text).toString().trim() : null;
	}

	public String getStrippedExcerptText() {
		return excerptText != null ? Html.fromHtml(excerptText).toString().trim() : null;
	}

	public Image getImage() {
		return image;
	}

	public Image getCoverImage() {
		return coverImage;
	}

	public String getLargestUrl() {
		return image != null ? image.getLargestUrl() : null;
	}

	private FeedSectionLink getSectionLink(String linkType) {
		if (sectionLinks != null) {
			for (FeedSectionLink link : sectionLinks) {
				if (linkType.equals(link.type)) {
					return link;
				}
			}
		}
		return null;
	}

	/** The section that shows this item in full, if the server names one. */
	public FeedSectionLink getDetailSectionLink() {
		return getSectionLink("detail");
	}

	public FeedSectionLink getAuthorSectionLink() {
		return getSectionLink("author");
	}

	public boolean isLiked() {
		return liked;
	}

	public void setLiked(boolean liked) {
		this.liked = liked;
	}

	public void setShared() {
		shared = true;
	}

	public boolean canUnlike(ConfigService service) {
		return service.canUnlike;
	}

	/**
	 * Sets the liked flag and sends it to the server; a refusal puts the flag back and tells the
	 * observer, if there was one.
	 */
	public void likeUnlike(FlipboardActivity activity, final boolean like, Section section, final WeakReference<Flap.TypedResultObserver> observer) {
		setLiked(like);
		// Held until the reply: the caller keeps no other reference to it.
		final Flap.TypedResultObserver held = observer.get();
		JsonObject body = new JsonObject();
		body.addProperty("oid", id);
		body.addProperty("service", socialServiceName());
		body.addProperty("sectionid", section != null ? section.tocSection.remoteid : null);
		Flap.send(like ? "/social/like" : "/social/unlike", FlipboardManager.instance.user, body, new Flap.TypedResultObserver() {
			@Override
			public void notifySuccess(Object result) {
				if (held != null) {
					held.notifySuccess(result);
				}
			}

			@Override
			public void notifyFailure(String message) {
				setLiked(!like);
				if (held != null) {
					held.notifyFailure(message);
				}
			}
		});
	}

	@Override
	public boolean equals(Object o) {
		return o == this || o instanceof FeedItem && id != null && id.equals(((FeedItem) o).id);
	}

	@Override
	public int hashCode() {
		return id != null ? id.hashCode() : 0;
	}
}
