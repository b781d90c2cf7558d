package flipboard.service;

import com.google.gson.JsonObject;

import java.util.List;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.CopyOnWriteArrayList;

import flipboard.io.DownloadManager;
import flipboard.model.Ad;
import flipboard.util.Log;
import flipboard.util.Observer;

/**
 * A section's ad manager: each page shown asks the server for an ad. An ad received is told to
 * the observers (AD_RECEIVED); a full-page ad's asset waits in the manager for its page.
 */
public class FLAdManager {
	public static final Log log = Log.getLog("ads");

	/** The server's answer: an ad, or none. */
	static class Reply {
		Ad ad;
	}

	private final Section section;
	private final List<Observer> observers = new CopyOnWriteArrayList<>();
	private final Queue<FLAdManager$AdAsset> assets = new ConcurrentLinkedQueue<>();

	public FLAdManager(Section section) {
		this.section = section;
	}

	public void addObserver(Observer observer) {
		observers.add(observer);
	}

	public void removeObserver(Observer observer) {
		observers.remove(observer);
	}

	public void onPageShown(int pageIndex, boolean flipped) {
		log.print("page %s shown", pageIndex);
		JsonObject body = new JsonObject();
		body.addProperty("sectionid", section.tocSection.remoteid);
		body.addProperty("page", pageIndex);
		Flap.send("/ads/query", FlipboardManager.instance.user, body, Reply.class, new FlapClientResponseListener<Reply>() {
			@Override
			public void onSuccess(Reply reply) {
				if (reply.ad != null) {
					received(reply.ad);
				}
			}
		});
	}

	/** Keeps a full-page ad's asset, in the order the ads came, and tells the observers. */
	private synchronized void received(Ad ad) {
		if (!ad.isNative()) {
			FLAdManager$AdAsset asset = new FLAdManager$AdAsset();
			asset.ad = ad;
			asset.creative = ad.creative;
			assets.add(asset);
		}
		for (Observer observer : observers) {
			observer.notify(this, FLAdManager$Message.AD_RECEIVED, ad);
		}
	}

	/** The oldest full-page ad not yet placed, or null. */
	public FLAdManager$AdAsset nextAsset() {
		return assets.poll();
	}

	/** Calls the ad's metric URL, so the ad's owner counts the action. */
	public static void trackMetric(String url) {
		DownloadManager.instance.download(url, false, false);
	}
}
