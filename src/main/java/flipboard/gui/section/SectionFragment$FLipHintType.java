package flipboard.gui.section;

/** The flip hint the next built pages show: none, a flip toast, or a flip-or-tap toast. */
public enum SectionFragment$FLipHintType {
	none, flipToast, flipOrTapToast
}
