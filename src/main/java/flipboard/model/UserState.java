package flipboard.model;

import java.util.ArrayList;
import java.util.List;

/** What the server keeps of a user's choices: muted authors and sources, answered prompts. */
public class UserState {
	public State state = new State();

	public static class State {
		public Data data = new Data();
	}

	public static class Data {
		public List<MutedAuthor> mutedAuthors = new ArrayList<>();
		public List<String> mutedSourceDomains = new ArrayList<>();
		public List<String> flipboardCompanyFollowPromptBlacklist = new ArrayList<>();
	}

	/** An author muted everywhere, or only in the section sectionid names. */
	public static class MutedAuthor {
		public String authorUsername;
		public String authorDisplayName;
		public String serviceName;
		public String sectionid;
	}
}
