package flipboard.model;

/** An invitation to contribute to a section, sent with Section.Message.ACCEPT_INVITE. */
public class Invite {
	/** The title of the section the invitation is to. */
	public String title;
}
