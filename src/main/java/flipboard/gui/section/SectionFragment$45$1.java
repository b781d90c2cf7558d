/*
 * Runnable that places a received ad in the section. Ads typed "native_facebook" or "native" go to
 * the native-ad insertion, and any other type goes to the regular insertion through the fragment's
 * ad manager.
 */
package flipboard.gui.section;

import flipboard.model.Ad;
import flipboard.service.FLAdManager;
import flipboard.util.Log;

class SectionFragment$45$1 implements Runnable {
    final Ad ad;
    final SectionFragment$45 parent;

    SectionFragment$45$1(SectionFragment$45 parent, Ad ad) {
        this.parent = parent;
        this.ad = ad;
    }

    @Override
    public void run() {
        // equals is called on ad_type, so the ad must carry a type.
        if (this.ad.ad_type.equals("native_facebook") || this.ad.ad_type.equals("native")) {
            this.parent.fragment.insertNativeAd(this.ad);
            return;
        }
        Log log = FLAdManager.log;
        (new Object[1])[0] = this.ad.min_pages_before_shown;
        this.parent.fragment.insertAd(this.parent.fragment.adManager);
    }
}
