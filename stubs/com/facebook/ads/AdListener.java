/*
 * Stand-in for Facebook's ad SDK (com.facebook.ads, an ad service that is not
 * rebuilt): hears that no ad came, that it loaded, or that it was clicked.
 */
package com.facebook.ads;

public interface AdListener {
	void onError(Ad ad, AdError error);

	void onAdLoaded();

	void onAdClicked(Ad ad);
}
