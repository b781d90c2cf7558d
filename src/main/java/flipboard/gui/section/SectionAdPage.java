/*
 * Wraps an Ad in a section page flagged as an image page, with content drawing and recycling
 * overridden as final no-ops.
 */
package flipboard.gui.section;

import android.content.Context;
import android.graphics.Canvas;

import flipboard.model.Ad;
import flipboard.service.Section;

public class SectionAdPage extends SectionPage {

    private Ad ad;

    public SectionAdPage(Context context, Group group, Section section, Ad ad) {
        super(context, group, section);
        this.ad = ad;
        // ad pages show only the image, without the header
        header.getView().setVisibility(GONE);
        setIsImagePage(true);
    }

    /**
     * Being final, subclasses cannot add drawing back here.
     */
    @Override
    protected final void drawPageContent(Canvas canvas) {}

    @Override
    public final void onRecycle() {}

    public Ad getAd() {
        return ad;
    }
}
