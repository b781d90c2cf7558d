package flipboard.service;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class HintManager {
	/** Which hints are shown: 0, 1 or 2, set by client test 108. */
	public static int hintMode;
	/** Whether the video posting hint is shown; client test 78 sets it. */
	public static boolean videoPostingHintEnabled;
	private static final List<HintManager$HintListener> listeners = new CopyOnWriteArrayList<>();

	public static void addListener(HintManager$HintListener listener) {
		listeners.add(listener);
	}

	public static void removeListener(HintManager$HintListener listener) {
		listeners.remove(listener);
	}

	/**
	 * Shows the hint once: not in hint mode 0, nor when it was shown before (a "hint_" setting
	 * keeps that). The listeners hear it; true when it is to be shown.
	 */
	public static boolean showHint(String hintId) {
		String key = "hint_" + hintId;
		if (hintMode == 0 || FlipboardManager.instance.sharedPreferences.getBoolean(key, false)) {
			return false;
		}
		FlipboardManager.instance.sharedPreferences.edit().putBoolean(key, true).apply();
		for (HintManager$HintListener listener : listeners) {
			listener.onHintShown(hintId);
		}
		return true;
	}
}
