/*
 * Facebook AdListener for one native ad. Both a successful load and an error put a FeedItem built
 * from that ad at the front of the fragment's ad list. Each callback also shows a toast saying
 * what happened. A click only prints to standard output and shows a toast.
 */
package flipboard.gui.section;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.NativeAd;

import flipboard.activities.FlipboardActivity;
import flipboard.app.R;
import flipboard.util.NativeAdHelper;

class SectionFragment$41 implements AdListener {
    final SectionFragment fragment;
    FlipboardActivity activity;
    /**
     * Each callback converts this ad, not the Ad argument it is handed.
     */
    final NativeAd nativeAd;

    /**
     * The activity is fetched once, when the listener is built, and later callbacks use that one;
     * it is null when the fragment was not attached, and then no toast is shown.
     */
    SectionFragment$41(SectionFragment sectionFragment, NativeAd nativeAd) {
        this.fragment = sectionFragment;
        this.nativeAd = nativeAd;
        this.activity = SectionFragment.access$3600(this.fragment);
    }

    @Override
    public final void onError(Ad ad, AdError adError) {
        // Prints the Facebook error message and code to standard output.
        System.out.println("Error: " + ad + " - " + adError.errorMessage + " (" + adError.errorCode + ")");
        // Index 0 places this item ahead of any ads already waiting in the list.
        this.fragment.adItems.add(0, NativeAdHelper.toFeedItem(this.nativeAd, null));
        if (this.activity != null)
            this.activity.getToast().show(R.drawable.toast_icon_error, "No ad from Facebook, inserting fake ad");
    }

    @Override
    public final void onAdLoaded() {
        // Same insertion as on error, so the list grows by one whichever callback fires.
        this.fragment.adItems.add(0, NativeAdHelper.toFeedItem(this.nativeAd, null));
        if (this.activity != null)
            this.activity.getToast().show(R.drawable.toast_icon_check, "Successfully inserted ad");
    }

    @Override
    public final void onAdClicked(Ad ad) {
        System.out.println("Ad clicked: " + ad);
        if (this.activity != null)
            this.activity.getToast().show(R.drawable.toast_icon_check, "Native ad clicked");
    }
}
