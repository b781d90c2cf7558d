package flipboard;

import static org.junit.Assert.fail;

import org.junit.rules.ExternalResource;
import org.robolectric.shadows.ShadowLooper;

import java.util.function.BooleanSupplier;

import contentserver.ContentServer;
import flipboard.service.FlipboardManager;

/** Starts the content server stand-in for a test and points the app's base-URL setting at it. */
public class ServerRule extends ExternalResource {
	public ContentServer server;

	@Override
	protected void before() throws Exception {
		server = ContentServer.start();
		FlipboardManager.instance.sharedPreferences.edit().putString("flap_base_url", server.url()).commit();
	}

	@Override
	protected void after() {
		server.stop();
	}

	/** Waits up to five seconds for the condition, running the main looper meanwhile. */
	public static void await(BooleanSupplier condition) {
		long deadline = System.currentTimeMillis() + 5000;
		while (System.currentTimeMillis() < deadline) {
			ShadowLooper.idleMainLooper();
			if (condition.getAsBoolean()) {
				return;
			}
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
		fail("condition not met in time");
	}
}
