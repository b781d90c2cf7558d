package flipboard.abtest;

public class PseudoRandom {
	/**
	 * Whether the user's bucket for the experiment, a stable hash of both modulo range, is in the bounds.
	 */
	public static boolean isInRange(int experimentId, String userId, int range, int lower, int upper) {
		int bucket = Math.floorMod((experimentId + ":" + userId).hashCode(), range);
		// Lower bound inclusive, upper exclusive: a group (0, n) holds n of each 100 users.
		return bucket >= lower && bucket < upper;
	}
}
