package flipboard.gui.section;

import android.os.Bundle;
import android.view.View;

import flipboard.activities.FlipboardActivity;
import flipboard.app.R;
import flipboard.gui.item.AdItemView;
import flipboard.service.FLAdManager$AdAsset;
import flipboard.service.Section;
import flipboard.util.AndroidUtil;

/** Makes the pages of a section. */
public class SectionViewAdapter {
	/**
	 * The page for the group, whose items answer taps and long presses through the listeners; an ad
	 * group with a creative gets a full-page ad page. The state is the view state the fragment keeps
	 * for its pages.
	 */
	public static SectionPage createPage(FlipboardActivity activity, Section section, Group group, Bundle state,
			View.OnClickListener onItemClick, View.OnLongClickListener onItemLongClick) {
		if (group instanceof Group$AdGroup && ((Group$AdGroup) group).adAsset.creative != null) {
			FLAdManager$AdAsset asset = ((Group$AdGroup) group).adAsset;
			SectionAdPage adPage = new SectionAdPage(activity, group, section, asset.ad);
			AdItemView adView = (AdItemView) View.inflate(activity, R.layout.ad_item, null);
			adView.setAd(asset, AndroidUtil.getScreenWidth(), AndroidUtil.getScreenHeight(activity));
			adPage.setAdView(adView);
			adPage.fullPageAd = true;
			return adPage;
		}
		SectionPage page = new SectionPage(activity, group, section);
		page.onItemClick = onItemClick;
		page.onItemLongClick = onItemLongClick;
		return page;
	}
}
