package flipboard.io;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * One URL being fetched. Observers hear Status.Ready with the Data, Status.Failed, or Status.Timeout
 * when the download is not done within the time the observer waits.
 */
public class Download {
	public enum Status {
		Ready, Failed, Timeout
	}

	/** What was fetched. */
	public static class Data {
		private final byte[] bytes;

		Data(byte[] bytes) {
			this.bytes = bytes;
		}

		public byte[] getBytes() throws IOException {
			return bytes;
		}
	}

	/** Hears one download; waits at most timeout milliseconds for it. */
	public abstract static class Observer implements flipboard.util.Observer {
		final int timeout;

		public Observer(int timeout) {
			this.timeout = timeout;
		}
	}

	public final String url;
	private final List<Observer> observers = new CopyOnWriteArrayList<>();
	private Status status;
	private Data data;

	Download(String url) {
		this.url = url;
	}

	public synchronized Download addObserver(final Observer observer) {
		if (status != null) {
			observer.notify(this, status, data);
			return this;
		}
		observers.add(observer);
		new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
			@Override
			public void run() {
				if (observers.remove(observer)) {
					observer.notify(Download.this, Status.Timeout, null);
				}
			}
		}, observer.timeout);
		return this;
	}

	public void removeObserver(Observer observer) {
		observers.remove(observer);
	}

	void finish(Status status, Data data) {
		synchronized (this) {
			this.status = status;
			this.data = data;
		}
		for (Observer observer : observers) {
			observer.notify(this, status, data);
		}
	}
}
