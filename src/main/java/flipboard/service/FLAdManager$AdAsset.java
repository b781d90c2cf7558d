package flipboard.service;

import flipboard.model.Ad;

/** An ad with its full-page image: the creative's URL, null while there is none. */
public class FLAdManager$AdAsset {
	public String creative;
	public Ad ad;
}
