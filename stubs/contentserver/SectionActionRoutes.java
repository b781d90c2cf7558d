/*
 * The content server stand-in's section actions: accepting an invitation to contribute to a
 * magazine, commentary on a section, shares of a section, and the ads each section has queued (the
 * "ads" table: section id to a list of ads, served oldest first; ads are not rebuilt).
 */
package contentserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

class SectionActionRoutes {
	static void register(final ContentServer server) {
		server.route("/invite/accept", request -> {
			JsonObject user = server.user(request);
			String remoteid = request.string("sectionid");
			JsonObject section = SectionRoutes.section(server, remoteid);
			if (!"magazine".equals(section.getAsJsonObject("meta").get("feedType").getAsString())) {
				throw new IllegalArgumentException("only magazines take contributors");
			}
			JsonArray sections = user.getAsJsonArray("sections");
			if (!sections.contains(new com.google.gson.JsonPrimitive(remoteid))) {
				sections.add(remoteid);
			}
			JsonObject contributor = new JsonObject();
			contributor.addProperty("type", "contributor");
			contributor.addProperty("authorDisplayName", user.get("name").getAsString());
			contributor.addProperty("authorUsername", request.userid());
			SocialRoutes.list(section, "contributors").add(contributor);
			return ContentServer.ok();
		});
		server.route("/section/commentary", request -> {
			server.user(request);
			String text = request.string("text");
			if (text == null || text.trim().isEmpty()) {
				throw new IllegalArgumentException("nothing to post");
			}
			JsonObject said = new JsonObject();
			said.addProperty("userid", request.userid());
			said.addProperty("text", text);
			SocialRoutes.list(SectionRoutes.section(server, request.string("sectionid")), "commentary").add(said);
			return ContentServer.ok();
		});
		server.route("/section/share", request -> {
			String remoteid = request.string("sectionid");
			SectionRoutes.section(server, remoteid);
			SocialRoutes.record(server, request, "sectionShares");
			JsonObject reply = ContentServer.ok();
			reply.addProperty("result", server.url() + "/s/" + remoteid);
			return reply;
		});
		server.route("/ads/query", request -> {
			JsonArray queued = SocialRoutes.list(server.table("ads"), request.string("sectionid"));
			JsonObject reply = ContentServer.ok();
			if (queued.size() > 0) {
				reply.add("ad", queued.remove(0));
			}
			return reply;
		});
	}
}
