package flipboard.model;

/** An image in up to two sizes. */
public class Image {
	public String smallURL;
	public String largeURL;

	public String getSmallestUrl() {
		return smallURL != null ? smallURL : largeURL;
	}

	public String getLargestUrl() {
		return largeURL != null ? largeURL : smallURL;
	}
}
