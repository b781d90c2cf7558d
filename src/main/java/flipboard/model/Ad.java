package flipboard.model;

import flipboard.json.JsonSerializationWrapper;

/** An ad as the server sends it with an item or on its own. */
public class Ad {
	/** "native", "native_facebook", or a full-page ad's type. */
	public String ad_type;
	/** How many pages after the one shown the ad goes. */
	public int min_pages_before_shown;
	/** A full-page ad's image URL. */
	public String creative;
	/** The ad network's placement of a "native_facebook" ad. */
	public String placement_id;
	/** A "native" ad's item. */
	public FeedItem item;
	public MetricValues metric_values;

	/** The URLs to call when the ad's item is acted on. */
	public static class MetricValues {
		public String share;
	}

	/** A native ad is shown as an item among the others. */
	public boolean isNative() {
		return "native".equals(ad_type) || "native_facebook".equals(ad_type);
	}

	@Override
	public String toString() {
		return JsonSerializationWrapper.toJson(this);
	}
}
