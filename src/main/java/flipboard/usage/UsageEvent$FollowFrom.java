package flipboard.usage;

/** Where a section was followed from. */
public enum UsageEvent$FollowFrom {
	magazine_contributors
}
