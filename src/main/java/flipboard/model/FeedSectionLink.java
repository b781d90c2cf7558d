package flipboard.model;

/** A link from an item or a text to a section. */
public class FeedSectionLink {
	public String remoteid;
	public String title;
	public String type;
	public String service;
	public String username;
	public String userid;
	/** The link's colour; 0 for the default link colour. */
	public int linkColor;
	public boolean bold;

	/** A link shows its section only from another section. */
	public boolean canShowSection(String currentSectionId) {
		return remoteid != null && !remoteid.equals(currentSectionId);
	}
}
