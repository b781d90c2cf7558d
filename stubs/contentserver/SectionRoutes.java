/*
 * The content server stand-in's sections: each user's section list and each section's items, paged
 * out PAGE_SIZE at a time (the page key is the index of the next item).
 */
package contentserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

class SectionRoutes {
	static final int PAGE_SIZE = 10;

	static void register(final ContentServer server) {
		server.route("/user/sections", request -> {
			JsonArray list = new JsonArray();
			for (JsonElement id : server.user(request).getAsJsonArray("sections")) {
				list.add(section(server, id.getAsString()).getAsJsonObject("toc"));
			}
			JsonObject user = server.user(request);
			JsonObject reply = ContentServer.ok();
			reply.add("sections", list);
			reply.add("accounts", user.get("accounts"));
			reply.add("magazines", user.get("magazines"));
			reply.add("state", user.has("state") ? user.get("state") : new JsonObject());
			return reply;
		});
		server.route("/section", request -> {
			JsonObject section = section(server, request.string("remoteid"));
			JsonArray items = section.getAsJsonArray("items");
			int from = request.string("pageKey") != null ? Integer.parseInt(request.string("pageKey")) : 0;
			int to = Math.min(items.size(), from + PAGE_SIZE);
			JsonArray page = new JsonArray();
			for (int i = from; i < to; i++) {
				page.add(items.get(i));
			}
			JsonObject reply = ContentServer.ok();
			reply.add("meta", section.get("meta"));
			reply.add("items", page);
			reply.add("coverItem", section.get("coverItem"));
			reply.add("tocItem", section.get("tocItem"));
			reply.add("contributors", section.get("contributors"));
			reply.add("feedItem", section.get("feedItem"));
			reply.addProperty("pageKey", String.valueOf(to));
			reply.addProperty("endOfFeed", to >= items.size());
			return reply;
		});
	}

	static JsonObject section(ContentServer server, String remoteid) {
		if (remoteid == null || !server.table("sections").has(remoteid)) {
			throw new IllegalArgumentException("unknown section: " + remoteid);
		}
		return server.table("sections").getAsJsonObject(remoteid);
	}
}
