package flipboard.service;

public class HintManager {
	/** Which hints are shown: 0, 1 or 2, set by client test 108. */
	public static int hintMode;
	/** Whether the video posting hint is shown; client test 78 sets it. */
	public static boolean videoPostingHintEnabled;
}
