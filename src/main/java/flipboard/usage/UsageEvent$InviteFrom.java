package flipboard.usage;

/** Where an invite to a magazine was started from. */
public enum UsageEvent$InviteFrom {
	magazine_contributors
}
