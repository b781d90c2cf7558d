package flipboard.model;

/** A link from an item or a text to a section. */
public class FeedSectionLink {
	public String remoteid;
	public String title;
	public String type;
}
