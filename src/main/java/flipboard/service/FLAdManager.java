package flipboard.service;

import flipboard.io.DownloadManager;
import flipboard.util.Log;

/** The ads of the sections: placing them and reporting what is done with them. */
public class FLAdManager {
	public static final Log log = Log.getLog("ads");

	/** Calls the ad's metric URL, so the ad's owner counts the action. */
	public static void trackMetric(String url) {
		DownloadManager.instance.download(url, false, false);
	}
}
