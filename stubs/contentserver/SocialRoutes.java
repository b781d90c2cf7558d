/*
 * The content server stand-in's social actions, accounts and magazines: likes, flags, shares,
 * saves, follows and posts are kept per user; sign-ins make accounts; flips add items to magazines.
 */
package contentserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

class SocialRoutes {
	static void register(final ContentServer server) {
		server.route("/social/like", request -> record(server, request, "likes"));
		server.route("/social/unlike", request -> {
			server.user(request);
			JsonArray likes = list(server.table("likes"), request.userid());
			for (int i = likes.size() - 1; i >= 0; i--) {
				if (likes.get(i).getAsJsonObject().get("oid").getAsString().equals(request.string("oid"))) {
					likes.remove(i);
				}
			}
			return ContentServer.ok();
		});
		server.route("/social/flag", request -> {
			removeItem(server, request.string("sectionid"), request.string("oid"));
			return record(server, request, "flags");
		});
		server.route("/social/share", request -> {
			account(server, request, request.string("service"));
			return record(server, request, "shares");
		});
		server.route("/social/save", request -> {
			account(server, request, request.string("target"));
			return record(server, request, "saved");
		});
		server.route("/social/follow", request -> record(server, request, "follows"));
		server.route("/social/compose", request -> record(server, request, "posts"));
		server.route("/user/login", request -> {
			JsonObject user = server.user(request);
			String service = request.string("service");
			if (request.string("username") == null || request.string("username").isEmpty() || request.string("password") == null || request.string("password").isEmpty()) {
				throw new IllegalArgumentException("wrong user name or password");
			}
			JsonObject account = new JsonObject();
			account.addProperty("service", service);
			account.addProperty("name", request.string("username"));
			child(user, "accounts").add(service, account);
			return account;
		});
		server.route("/user/create", request -> {
			String uid = String.valueOf(server.table("users").size() + 1);
			JsonObject user = new JsonObject();
			user.addProperty("uid", uid);
			user.addProperty("name", request.string("email"));
			user.add("sections", server.table("users").getAsJsonObject("0").get("sections").deepCopy());
			server.table("users").add(uid, user);
			JsonObject reply = ContentServer.ok();
			reply.addProperty("uid", uid);
			return reply;
		});
		server.route("/user/state", request -> {
			server.user(request).add("state", request.body);
			return ContentServer.ok();
		});
		server.route("/magazine/create", request -> {
			JsonObject user = server.user(request);
			String remoteid = "magazine-" + (server.table("sections").size() + 1);
			JsonObject magazine = new JsonObject();
			magazine.addProperty("remoteid", remoteid);
			magazine.addProperty("title", request.string("title"));
			magazine.addProperty("service", "flipboard");
			magazine.addProperty("magazineVisibility", request.string("magazineVisibility"));
			if (!user.has("magazines")) {
				user.add("magazines", new JsonArray());
			}
			user.getAsJsonArray("magazines").add(magazine);
			JsonObject section = new JsonObject();
			JsonObject toc = new JsonObject();
			toc.addProperty("remoteid", remoteid);
			toc.addProperty("title", request.string("title"));
			toc.addProperty("feedType", "magazine");
			section.add("toc", toc);
			JsonObject meta = toc.deepCopy();
			// The section's meta names the visibility as the app's Section.MagazineVisibility does.
			meta.addProperty("magazineVisibility", request.string("magazineVisibility") + "Magazine");
			section.add("meta", meta);
			section.add("items", new JsonArray());
			server.table("sections").add(remoteid, section);
			JsonObject reply = ContentServer.ok();
			reply.add("magazine", magazine);
			return reply;
		});
		server.route("/flip/compose", request -> {
			server.user(request);
			JsonObject magazine = SectionRoutes.section(server, request.string("target"));
			JsonObject item = new JsonObject();
			item.addProperty("id", "flip-" + server.received("/flip/compose").size());
			item.addProperty("type", "post");
			item.addProperty("text", request.string("text"));
			item.addProperty("imageURL", request.string("imageURL"));
			item.add("objects", request.body.get("objects"));
			magazine.getAsJsonArray("items").add(item);
			JsonObject reply = ContentServer.ok();
			reply.add("result", item.get("id"));
			return reply;
		});
		server.route("/magazine/cover", request -> {
			JsonObject section = SectionRoutes.section(server, request.string("sectionid"));
			section.add("coverItem", find(section, request.string("oid")));
			return ContentServer.ok();
		});
		server.route("/magazine/remove", request -> {
			if (removeItem(server, request.string("sectionid"), request.string("oid")) == null) {
				throw new IllegalArgumentException("no such item");
			}
			return ContentServer.ok();
		});
		server.route("/section/save", request -> {
			SectionRoutes.section(server, request.string("remoteid")).add("tocItem", request.body.get("tocItem"));
			return ContentServer.ok();
		});
		server.route("/upload/reserve", request -> {
			server.user(request);
			JsonObject reply = ContentServer.ok();
			reply.addProperty("result", server.url() + "/upload?slot=" + server.table("uploads").size());
			return reply;
		});
		server.route("/upload", request -> {
			server.table("uploads").addProperty(request.query.get("slot"), request.string("data"));
			return ContentServer.ok();
		});
	}

	/** Keeps the request's body in the user's list of that kind. */
	static JsonObject record(ContentServer server, ContentServer.Request request, String kind) {
		server.user(request);
		list(server.table(kind), request.userid()).add(request.body);
		return ContentServer.ok();
	}

	static JsonArray list(JsonObject table, String key) {
		if (!table.has(key)) {
			table.add(key, new JsonArray());
		}
		return table.getAsJsonArray(key);
	}

	static JsonObject child(JsonObject parent, String key) {
		if (!parent.has(key)) {
			parent.add(key, new JsonObject());
		}
		return parent.getAsJsonObject(key);
	}

	/** The user's account on the service; a user signed out of it is refused. */
	static JsonObject account(ContentServer server, ContentServer.Request request, String service) {
		JsonObject accounts = child(server.user(request), "accounts");
		if (service == null || !accounts.has(service)) {
			throw new IllegalArgumentException("not signed in to " + service);
		}
		return accounts.getAsJsonObject(service);
	}

	static JsonElement find(JsonObject section, String oid) {
		for (JsonElement item : section.getAsJsonArray("items")) {
			if (item.getAsJsonObject().get("id").getAsString().equals(oid)) {
				return item;
			}
		}
		throw new IllegalArgumentException("no such item: " + oid);
	}

	static JsonElement removeItem(ContentServer server, String sectionid, String oid) {
		if (sectionid == null || !server.table("sections").has(sectionid)) {
			return null;
		}
		JsonArray items = server.table("sections").getAsJsonObject(sectionid).getAsJsonArray("items");
		for (int i = 0; i < items.size(); i++) {
			if (items.get(i).getAsJsonObject().get("id").getAsString().equals(oid)) {
				return items.remove(i);
			}
		}
		return null;
	}
}
