package flipboard.model;

/** A section as the server lists it: its id, title and kind. */
public class FeedSection {
	public String remoteid;
	public String title;
	public String service;
	public String feedType;
}
