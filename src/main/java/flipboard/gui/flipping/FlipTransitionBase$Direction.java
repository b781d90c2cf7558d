package flipboard.gui.flipping;

/** Which way a flip goes: to the next page or back to the previous one. */
public enum FlipTransitionBase$Direction {
	NEXT, PREVIOUS
}
