/*
 * The content server stand-in's push registrations: a user's device tokens, kept in data.registrations.
 */
package contentserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonPrimitive;

class PushRoutes {
	static void register(final ContentServer server) {
		server.route("/notifications/register", request -> {
			server.user(request);
			String token = request.string("token");
			if (token == null || token.isEmpty()) {
				throw new IllegalArgumentException("no token");
			}
			JsonArray tokens = tokens(server, request.userid());
			if (!tokens.contains(new JsonPrimitive(token))) {
				tokens.add(token);
			}
			return ContentServer.ok();
		});
		server.route("/notifications/unregister", request -> {
			server.user(request);
			tokens(server, request.userid()).remove(new JsonPrimitive(request.string("token")));
			return ContentServer.ok();
		});
	}

	static JsonArray tokens(ContentServer server, String uid) {
		if (!server.table("registrations").has(uid)) {
			server.table("registrations").add(uid, new JsonArray());
		}
		return server.table("registrations").getAsJsonArray(uid);
	}
}
