/*
 * Runnable that inserts one ad through the fragment's native-ad path whatever its type, unlike the
 * received-ad handler, which checks the type first.
 */
package flipboard.gui.section;

import flipboard.model.Ad;
import flipboard.service.FLAdManager;
import flipboard.util.Log;

class SectionFragment$47 implements Runnable {
    final SectionFragment fragment;
    final Ad ad;

    SectionFragment$47(SectionFragment sectionFragment, Ad ad) {
        this.fragment = sectionFragment;
        this.ad = ad;
    }

    @Override
    public void run() {
        Log log = FLAdManager.log;
        this.fragment.insertNativeAd(this.ad);
    }
}
