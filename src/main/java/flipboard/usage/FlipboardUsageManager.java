package flipboard.usage;

public class FlipboardUsageManager {
	/** Milliseconds within which usage events are grouped; client test 125 sets it. */
	public static int groupingTime;
}
