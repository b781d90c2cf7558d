package flipboard.model;

/** A push message as the server sends it. */
public class NotificationMessage {
	public String uid;
	public String alert;
	public String actionURL;
	public String ignoreUid;
	public String smallImage;
	public String largeImage;
	public long dateSent;
	public String usage_event_type;
	public String flab_cell_id;
	public String flab_experiment_id;
	public long expireAt;
	public Group group;

	/** Messages of one group are shown together. */
	public static class Group {
		public String id;
	}
}
