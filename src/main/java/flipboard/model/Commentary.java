package flipboard.model;

import java.util.List;

/** What is said of an item or a magazine: its people and their numbers. */
public class Commentary {
	public List<Metric> profileMetrics;
	/** The person's part, e.g. "contributor". */
	public String type;
	public String authorDisplayName;
	public String authorUsername;
	/** The URL of the person's picture. */
	public String authorImage;
	/** The person's profile sections. */
	public List<FeedSectionLink> sectionLinks;
}
