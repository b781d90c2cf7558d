package flipboard.io;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Fetches URLs over HTTP off the main thread; a cached download is reused for the same URL. */
public class DownloadManager {
	public static final DownloadManager instance = new DownloadManager();

	private final ExecutorService executor = Executors.newFixedThreadPool(2);
	private final Map<String, Download> cache = new ConcurrentHashMap<>();

	/** Starts fetching the URL; with useCache an earlier download of it is reused. The last flag is a priority hint this client does not act on. */
	public Download download(final String url, boolean useCache, boolean priority) {
		Download cached = cache.get(url);
		if (useCache && cached != null) {
			return cached;
		}
		final Download download = new Download(url);
		cache.put(url, download);
		executor.execute(new Runnable() {
			@Override
			public void run() {
				try (InputStream in = new URL(url).openStream()) {
					ByteArrayOutputStream bytes = new ByteArrayOutputStream();
					byte[] buffer = new byte[8192];
					for (int n; (n = in.read(buffer)) > 0; ) {
						bytes.write(buffer, 0, n);
					}
					download.finish(Download.Status.Ready, new Download.Data(bytes.toByteArray()));
				} catch (Exception e) {
					cache.remove(url);
					download.finish(Download.Status.Failed, null);
				}
			}
		});
		return download;
	}
}
