package flipboard.gui.section;

public class AttributionPublisher {
	/** Whether promoted items are marked; client test 103 sets it. */
	public static boolean promotedEnabled;
}
