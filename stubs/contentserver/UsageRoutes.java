/*
 * The content server stand-in's usage log: each event a user submits is kept in data.usage.
 */
package contentserver;

import com.google.gson.JsonArray;

class UsageRoutes {
	static void register(final ContentServer server) {
		server.route("/usage", request -> {
			if (!server.data.has("usage")) {
				server.data.add("usage", new JsonArray());
			}
			request.body.addProperty("userid", request.userid());
			server.data.getAsJsonArray("usage").add(request.body);
			return ContentServer.ok();
		});
	}
}
