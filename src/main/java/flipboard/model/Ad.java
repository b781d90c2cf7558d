package flipboard.model;

/** An ad as the server sends it with an item. */
public class Ad {
	public MetricValues metric_values;

	/** The URLs to call when the ad's item is acted on. */
	public static class MetricValues {
		public String share;
	}
}
