/*
 * Stand-in for Facebook's ad SDK (com.facebook.ads, an ad service that is not
 * rebuilt): hears an ad's load and clicks, by the names the app implements: a(ad, error) when no
 * ad came, a() when it loaded, a(ad) when it was clicked.
 */
package com.facebook.ads;

public interface AdListener {
	void a(Ad ad, AdError error);

	void a();

	void a(Ad ad);
}
