/*
 * The content server stand-in's onboarding: the sections a new user starts with, kept in
 * data.default_sections.
 */
package contentserver;

import com.google.gson.JsonObject;

class OnboardingRoutes {
	static void register(final ContentServer server) {
		server.route("/sections/default", request -> {
			JsonObject reply = ContentServer.ok();
			reply.add("sections", server.data.get("default_sections").deepCopy());
			return reply;
		});
	}
}
