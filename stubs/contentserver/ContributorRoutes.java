/*
 * The content server stand-in's magazine contributors and follows: removing a contributor from a
 * magazine (found by its magazineTarget), invite links to a magazine (kept in data.invites), and a
 * user's follows, which add to or take from the user's sections.
 */
package contentserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.Map;

class ContributorRoutes {
	static void register(final ContentServer server) {
		server.route("/magazine/contributors/remove", request -> {
			server.user(request);
			for (Map.Entry<String, JsonElement> entry : server.table("sections").entrySet()) {
				JsonObject section = entry.getValue().getAsJsonObject();
				if (section.has("contributors") && request.string("target").equals(section.getAsJsonObject("meta").get("magazineTarget").getAsString())) {
					JsonArray contributors = section.getAsJsonArray("contributors");
					for (int i = 0; i < contributors.size(); i++) {
						if (contributors.get(i).getAsJsonObject().get("authorUsername").getAsString().equals(request.string("username"))) {
							contributors.remove(i);
							return ContentServer.ok();
						}
					}
				}
			}
			throw new IllegalArgumentException("no such contributor: " + request.string("username"));
		});
		server.route("/magazine/invite", request -> {
			server.user(request);
			SectionRoutes.section(server, request.string("sectionid"));
			String token = String.valueOf(server.table("invites").size() + 1);
			request.body.addProperty("userid", request.userid());
			server.table("invites").add(token, request.body);
			JsonObject reply = ContentServer.ok();
			reply.addProperty("link", "https://flip.example/invite/" + token);
			return reply;
		});
		server.route("/user/follow", request -> {
			JsonArray sections = server.user(request).getAsJsonArray("sections");
			SectionRoutes.section(server, request.string("remoteid"));
			JsonPrimitive id = new JsonPrimitive(request.string("remoteid"));
			if (!sections.contains(id)) {
				sections.add(id);
			}
			return ContentServer.ok();
		});
		server.route("/user/unfollow", request -> {
			server.user(request).getAsJsonArray("sections").remove(new JsonPrimitive(request.string("remoteid")));
			return ContentServer.ok();
		});
	}
}
