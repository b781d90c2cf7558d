/*
 * Stand-in for the content API server that flipboard.service.Flap and FlapClient talk to: an HTTP
 * server on 127.0.0.1 (port chosen at start) that keeps its data in memory, seeded from seed.json
 * beside this file, answers each request from that data and records what it was sent.
 */
package contentserver;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ContentServer {
	/** Answers one path: the reply object is sent as JSON; an exception is a refusal. */
	public interface Route {
		Object answer(Request request) throws Exception;
	}

	/** A request as it was received. */
	public static class Request {
		public final String path;
		public final Map<String, String> query = new LinkedHashMap<>();
		public final JsonObject body;

		Request(String path, String query, JsonObject body) {
			this.path = path;
			this.body = body;
			if (query != null) {
				for (String pair : query.split("&")) {
					String[] kv = pair.split("=", 2);
					query(kv[0], kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
				}
			}
		}

		private void query(String key, String value) {
			this.query.put(key, value);
		}

		public String userid() {
			return query.get("userid");
		}

		public String string(String key) {
			return body.has(key) && !body.get(key).isJsonNull() ? body.get(key).getAsString() : null;
		}
	}

	private static final Gson gson = new Gson();

	public final JsonObject data;
	public final List<Request> received = Collections.synchronizedList(new ArrayList<Request>());
	private final Map<String, Route> routes = new ConcurrentHashMap<>();
	private final HttpServer http;

	private ContentServer() throws IOException {
		data = JsonParser.parseReader(new InputStreamReader(ContentServer.class.getResourceAsStream("seed.json"), StandardCharsets.UTF_8)).getAsJsonObject();
		http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		http.createContext("/v1/", this::handle);
		PushRoutes.register(this);
		SectionRoutes.register(this);
		UsageRoutes.register(this);
		SocialRoutes.register(this);
		OnboardingRoutes.register(this);
		ContributorRoutes.register(this);
		SectionActionRoutes.register(this);
	}

	public static ContentServer start() throws IOException {
		ContentServer server = new ContentServer();
		server.http.start();
		return server;
	}

	public String url() {
		return "http://127.0.0.1:" + http.getAddress().getPort() + "/v1";
	}

	public void stop() {
		http.stop(0);
	}

	public void route(String path, Route route) {
		routes.put(path, route);
	}

	/** The requests received on a path, oldest first. */
	public List<Request> received(String path) {
		List<Request> found = new ArrayList<>();
		synchronized (received) {
			for (Request request : received) {
				if (request.path.equals(path)) {
					found.add(request);
				}
			}
		}
		return found;
	}

	/** The object at data.group.key, made if missing. */
	public JsonObject table(String group) {
		if (!data.has(group)) {
			data.add(group, new JsonObject());
		}
		return data.getAsJsonObject(group);
	}

	private void handle(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath().substring("/v1".length());
		JsonElement body = JsonParser.parseReader(new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8));
		Request request = new Request(path, exchange.getRequestURI().getRawQuery(), body.isJsonObject() ? body.getAsJsonObject() : new JsonObject());
		received.add(request);
		Route route = routes.get(path);
		int code = 200;
		Object reply;
		if (route == null) {
			code = 404;
			reply = refusal("no such path: " + path);
		} else {
			try {
				synchronized (data) {
					reply = route.answer(request);
				}
			} catch (Exception e) {
				code = e instanceof IllegalArgumentException ? 400 : 500;
				reply = refusal(e.getMessage());
			}
		}
		byte[] bytes = gson.toJson(reply).getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "application/json");
		exchange.sendResponseHeaders(code, bytes.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(bytes);
		}
	}

	private static JsonObject refusal(String message) {
		JsonObject reply = new JsonObject();
		reply.addProperty("success", false);
		reply.addProperty("errormessage", message);
		return reply;
	}

	/** A plain success reply. */
	public static JsonObject ok() {
		JsonObject reply = new JsonObject();
		reply.addProperty("success", true);
		return reply;
	}

	/** The user the request is made for; an unknown user is refused. */
	public JsonObject user(Request request) {
		String uid = request.userid();
		if (uid == null || !table("users").has(uid)) {
			throw new IllegalArgumentException("unknown user: " + uid);
		}
		return table("users").getAsJsonObject(uid);
	}
}
