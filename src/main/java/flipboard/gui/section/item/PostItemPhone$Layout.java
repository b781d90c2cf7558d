package flipboard.gui.section.item;

/** Where a PostItemPhone puts the image beside the text. */
public enum PostItemPhone$Layout {
	IMAGE_TOP, IMAGE_RIGHT, IMAGE_RIGHT_FULL_HEIGHT, FULL_BLEED, NO_IMAGE
}
