package flipboard.util;

import com.facebook.ads.NativeAd;

import flipboard.json.JsonSerializationWrapper;
import flipboard.model.Ad;
import flipboard.model.FeedItem;

/** Native ads as items of a section's feed. */
public class NativeAdHelper {
	/**
	 * The item that shows the ad: a "native" ad's own item, else a "Sponsored" post for the ad
	 * network's ad. The item keeps the ad, whose metrics its actions report.
	 */
	public static FeedItem toFeedItem(NativeAd nativeAd, Ad ad) {
		FeedItem item;
		if (ad != null && ad.item != null) {
			item = JsonSerializationWrapper.fromJson(JsonSerializationWrapper.toJson(ad.item), FeedItem.class);
		} else {
			item = new FeedItem();
			item.id = "ad-" + System.identityHashCode(nativeAd != null ? nativeAd : ad);
			item.type = "post";
			item.title = "Sponsored";
		}
		item.flintAd = ad;
		return item;
	}
}
