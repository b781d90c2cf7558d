package flipboard.gui.section.item;

/** How a PostItemView places its item's image and text; on phones a PostItemPhone. */
public interface PostItemView$ItemLayout {
}
