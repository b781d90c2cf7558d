package flipboard.model;

/** A section as the server lists it. */
public class FeedSection {
	public String remoteid;
	public String title;
}
