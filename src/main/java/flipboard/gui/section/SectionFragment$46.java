/*
 * Crash listener that adds one ad's text, after a blank line, to the description built by the base
 * listener, so crash reports carry the ad involved.
 */
package flipboard.gui.section;

import flipboard.model.Ad;
import flipboard.service.FlCrashListener;

class SectionFragment$46 extends FlCrashListener {
    final SectionFragment fragment;
    final Ad ad;

    SectionFragment$46(SectionFragment sectionFragment, Ad ad) {
        this.fragment = sectionFragment;
        this.ad = ad;
    }

    @Override
    public final String getDescription() {
        return super.getDescription() + "\n\n" + this.ad.toString();
    }
}
