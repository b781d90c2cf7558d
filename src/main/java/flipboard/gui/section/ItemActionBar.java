package flipboard.gui.section;

public class ItemActionBar {
	/** Whether promoted items are marked; client test 103 sets it. */
	public static boolean promotedEnabled;
}
