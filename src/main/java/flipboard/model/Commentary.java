package flipboard.model;

import java.util.List;

/** What is said of an item or a magazine: its people and their numbers. */
public class Commentary {
	public List<Metric> profileMetrics;
}
