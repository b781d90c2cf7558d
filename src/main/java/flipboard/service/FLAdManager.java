package flipboard.service;

import flipboard.io.DownloadManager;
import flipboard.util.Log;

/**
 * A section's ad manager. This build places no ads (issue 7 brings them): the manager hears which
 * page is shown and reports what is done with an ad.
 */
public class FLAdManager {
	public static final Log log = Log.getLog("ads");

	public void onPageShown(int pageIndex, boolean flipped) {
		log.print("page %s shown", pageIndex);
	}

	/** Calls the ad's metric URL, so the ad's owner counts the action. */
	public static void trackMetric(String url) {
		DownloadManager.instance.download(url, false, false);
	}
}
