package flipboard.gui.item;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import flipboard.service.FLAdManager$AdAsset;

/** The view of a full-page ad: sized to the ad; the creative is not fetched in this build. */
public class AdItemView extends View {
	public FLAdManager$AdAsset asset;

	public AdItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setAd(FLAdManager$AdAsset asset, int width, int height) {
		this.asset = asset;
		setMinimumWidth(width);
		setMinimumHeight(height);
	}
}
