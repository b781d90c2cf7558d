package flipboard.service;

import flipboard.util.Log;

/**
 * A section's ad manager. This build places no ads (issue 7 brings them): the manager only hears
 * which page is shown.
 */
public class FLAdManager {
	public static final Log log = Log.getLog("ads");

	public void onPageShown(int pageIndex, boolean flipped) {
		log.print("page %s shown", pageIndex);
	}
}
