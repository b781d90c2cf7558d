/*
 * Reports whether the device has a connected active network and keeps a pause gate shared across
 * threads. pause() sets a flag, waitUntilResumed blocks callers on this object's monitor while it
 * is set, and resume() clears it and wakes every waiter.
 */
package flipboard.io;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import flipboard.service.FlipboardManager;

/**
 * The network's state for the app. While paused, requests wait in waitUntilResumed until resume().
 */
public class NetworkManager {
	public static final NetworkManager instance = new NetworkManager();

	private boolean paused;

	public boolean isConnected() {
		ConnectivityManager connectivity = (ConnectivityManager) FlipboardManager.instance.appContext.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = connectivity.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	public synchronized void pause() {
		paused = true;
	}

	public synchronized void resume() {
		paused = false;
		notifyAll();
	}

	public synchronized boolean isPaused() {
		return paused;
	}

	public synchronized void waitUntilResumed() throws InterruptedException {
		// The flag is rechecked after each wake, so a spurious wakeup or a quick re-pause keeps
		// the caller waiting.
		while (paused) {
			wait();
		}
	}
}
