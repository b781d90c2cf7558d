package flipboard.model;

/** A part of a page, in fractions of its width and height. */
public class SectionPageTemplate$Area {
	public final float x;
	public final float y;
	public final float width;
	public final float height;

	public SectionPageTemplate$Area(float x, float y, float width, float height) {
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
	}
}
