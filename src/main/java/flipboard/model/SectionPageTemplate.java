package flipboard.model;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** A page's layout: one area for each item, in fractions of the page. */
public class SectionPageTemplate {
	public final String name;
	private final List<SectionPageTemplate$Area> areas;

	public SectionPageTemplate(String name, SectionPageTemplate$Area... areas) {
		this.name = name;
		this.areas = Arrays.asList(areas);
	}

	/** The areas on an upright page; on a wide page they are turned (x for y, width for height). */
	public List<SectionPageTemplate$Area> getAreas(boolean portrait) {
		if (portrait) {
			return areas;
		}
		List<SectionPageTemplate$Area> turned = new ArrayList<>(areas.size());
		for (SectionPageTemplate$Area area : areas) {
			turned.add(new SectionPageTemplate$Area(area.y, area.x, area.height, area.width));
		}
		return turned;
	}
}
