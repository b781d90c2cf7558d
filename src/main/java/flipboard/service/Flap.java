package flipboard.service;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import flipboard.io.NetworkManager;
import flipboard.json.JsonSerializationWrapper;
import flipboard.model.FLObject;
import flipboard.model.FeedSection;
import flipboard.model.FeedItem;
import flipboard.util.Log;

/**
 * The client of the content API: JSON over HTTP to the base URL that the "flap_base_url" setting
 * (else the config's FlapBaseURL) names. Requests run off the main thread and their callbacks are
 * called there, on the request's thread.
 */
public class Flap {
	public static final Log log = Log.getLog("flap");
	private static final ExecutorService executor = Executors.newCachedThreadPool();

	public interface TypedResultObserver {
		void notifySuccess(Object result);

		void notifyFailure(String message);
	}

	public static String baseUrl() {
		FlipboardManager manager = FlipboardManager.instance;
		return manager.sharedPreferences.getString("flap_base_url", manager.getConfig().FlapBaseURL);
	}

	/**
	 * Posts the body as JSON to the path for the user and returns the reply. A reply that is not
	 * 200, or whose "success" is false, is a failure with the reply's "errormessage".
	 */
	public static JsonObject post(String path, User user, Object body) throws FlapNetworkException {
		try {
			NetworkManager.instance.waitUntilResumed();
			if (!NetworkManager.instance.isConnected()) {
				throw new FlapNetworkException("offline");
			}
			String query = "?udid=" + URLEncoder.encode(FlipboardManager.instance.udid, "UTF-8");
			if (user != null && user.uid != null) {
				query += "&userid=" + URLEncoder.encode(user.uid, "UTF-8");
			}
			HttpURLConnection connection = (HttpURLConnection) new URL(baseUrl() + path + query).openConnection();
			connection.setRequestMethod("POST");
			connection.setDoOutput(true);
			connection.setRequestProperty("Content-Type", "application/json");
			try (OutputStream out = connection.getOutputStream()) {
				out.write(JsonSerializationWrapper.toJson(body != null ? body : new JsonObject()).getBytes(StandardCharsets.UTF_8));
			}
			int code = connection.getResponseCode();
			String text = read(code < 400 ? connection.getInputStream() : connection.getErrorStream());
			JsonElement reply = text.isEmpty() ? new JsonObject() : JsonParser.parseString(text);
			JsonObject object = reply.isJsonObject() ? reply.getAsJsonObject() : new JsonObject();
			boolean refused = object.has("success") && !object.get("success").getAsBoolean();
			if (code != HttpURLConnection.HTTP_OK || refused) {
				throw new FlapNetworkException(object.has("errormessage") ? object.get("errormessage").getAsString() : "HTTP " + code);
			}
			return object;
		} catch (IOException | RuntimeException e) {
			throw new FlapNetworkException(String.valueOf(e.getMessage()));
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
			throw new FlapNetworkException("interrupted");
		}
	}

	private static String read(InputStream in) throws IOException {
		if (in == null) {
			return "";
		}
		try (InputStream stream = in) {
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			byte[] buffer = new byte[8192];
			for (int n; (n = stream.read(buffer)) > 0; ) {
				bytes.write(buffer, 0, n);
			}
			return bytes.toString("UTF-8");
		}
	}

	/** Runs the request off the main thread and hands the reply, read as the type, to the listener. */
	public static <T> void send(final String path, final User user, final Object body, final Class<T> type, final FlapClientResponseListener<T> listener) {
		executor.execute(new Runnable() {
			@Override
			public void run() {
				T result;
				try {
					result = JsonSerializationWrapper.fromJson(post(path, user, body).toString(), type);
				} catch (FlapNetworkException e) {
					listener.onFailure(e);
					return;
				}
				listener.onSuccess(result);
			}
		});
	}

	/** Runs the request off the main thread; the observer gets the reply as an FLObject. */
	public static void send(String path, User user, Object body, final TypedResultObserver observer) {
		send(path, user, body, FLObject.class, new FlapClientResponseListener<FLObject>() {
			@Override
			public void onSuccess(FLObject response) {
				observer.notifySuccess(response);
			}

			@Override
			public void onFailure(FlapNetworkException error) {
				observer.notifyFailure(error.getMessage());
			}
		});
	}

	/** Reports the item (reason e.g. "inappropriate"); the comment may be null. */
	public void flag(User user, Section section, FeedItem item, String comment, String reason, TypedResultObserver observer) {
		JsonObject body = itemBody(section, item);
		body.addProperty("comment", comment);
		body.addProperty("type", reason);
		send("/social/flag", user, body, observer);
	}

	static JsonObject itemBody(Section section, FeedItem item) {
		JsonObject body = new JsonObject();
		body.addProperty("oid", item.id);
		body.addProperty("service", item.service);
		body.addProperty("url", item.sourceURL);
		body.addProperty("sectionid", section != null ? section.tocSection.remoteid : null);
		return body;
	}

	/** Shares an item on its service. */
	public static class ShareRequest {
		private final User user;
		private final Section section;
		private final FeedItem item;

		public ShareRequest(Flap flap, User user, Section section, FeedItem item) {
			this.user = user;
			this.section = section;
			this.item = item;
		}

		public void submit(TypedResultObserver observer) {
			send("/social/share", user, itemBody(section, item), observer);
		}
	}

	/** Saves an item to a read-later service. */
	public static class SaveRequest {
		private final User user;

		public SaveRequest(Flap flap, User user) {
			this.user = user;
		}

		public void save(String serviceId, FeedItem item, TypedResultObserver observer) {
			JsonObject body = itemBody(null, item);
			body.addProperty("target", serviceId);
			send("/social/save", user, body, observer);
		}
	}

	/** Registers and unregisters the device's push token for the user. */
	public static class NotificationRequest {
		private final User user;

		public NotificationRequest(FlipboardManager manager, User user) {
			this.user = user;
		}

		public void register(String token, FlapClientResponseListener<NotificationServiceResponse> listener) {
			send("/notifications/register", user, token(token), NotificationServiceResponse.class, listener);
		}

		public void unregister(String token, FlapClientResponseListener<NotificationServiceResponse> listener) {
			send("/notifications/unregister", user, token(token), NotificationServiceResponse.class, listener);
		}

		private static JsonObject token(String token) {
			JsonObject body = new JsonObject();
			body.addProperty("token", token);
			body.addProperty("platform", "gcm");
			return body;
		}
	}

	/** Asks for the sections a new user starts with. */
	public static class DefaultSectionsRequest {
		public interface Callback {
			void onSuccess(List<FeedSection> feedSections);

			void onFailure(FlipboardManager.ServiceRequestError error);
		}

		/** The server's reply. */
		private static class Reply {
			List<FeedSection> sections;
		}

		private final User user;

		public DefaultSectionsRequest(FlipboardManager manager) {
			user = manager.user;
		}

		public void send(final Callback callback) {
			Flap.send("/sections/default", user, null, Reply.class, new FlapClientResponseListener<Reply>() {
				@Override
				public void onSuccess(Reply reply) {
					callback.onSuccess(reply.sections);
				}

				@Override
				public void onFailure(FlapNetworkException error) {
					callback.onFailure(new FlipboardManager.ServiceRequestError(error.getMessage()));
				}
			});
		}
	}
}
