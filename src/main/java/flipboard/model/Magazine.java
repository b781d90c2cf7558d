package flipboard.model;

/** One of the user's magazines, into which items are flipped. */
public class Magazine {
	public String remoteid;
	public String title;
	/** The service the magazine lives on. */
	public String service;
	/** "public" or "private". */
	public String magazineVisibility;
	/** Where in the app the magazine was made, as AndroidUtil.tagMagazine notes it. */
	public String createdFrom;

	public boolean isMagazineVisible() {
		return "public".equals(magazineVisibility);
	}
}
