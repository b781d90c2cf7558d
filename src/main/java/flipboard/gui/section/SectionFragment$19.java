/*
 * Background step that builds a SectionPage for each group except the one at excludedIndex, then
 * posts the list to SectionFragment$19$1 on the main thread. Ad groups become full-page
 * SectionAdPages holding an AdItemView inflated from R.layout.ad_item. Other groups go through
 * SectionViewAdapter.createPage. If the fragment has no activity, nothing is built or posted.
 */
package flipboard.gui.section;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import flipboard.activities.FlipboardActivity;
import flipboard.app.R;
import flipboard.gui.item.AdItemView;
import flipboard.service.FLAdManager$AdAsset;
import flipboard.service.FlipboardManager;
import flipboard.util.AndroidUtil;

import java.util.ArrayList;
import java.util.List;

class SectionFragment$19
  implements Runnable
{
  final SectionFragment fragment;
  final List groups;
  final int excludedIndex;
  final Context context;
  final int offsetIndex;

  SectionFragment$19(SectionFragment fragment, List groups, int excludedIndex, Context context, int offsetIndex)
  {
    this.fragment = fragment;
    this.groups = groups;
    this.excludedIndex = excludedIndex;
    this.context = context;
    this.offsetIndex = offsetIndex;
  }

  @Override
  public void run()
  {
    ArrayList localArrayList = new ArrayList(this.groups.size());
    FragmentActivity localFragmentActivity = this.fragment.activity;
    if (localFragmentActivity != null)
    {
      // Skipping excludedIndex shifts later groups down one place: with excludedIndex 1 and groups
      // A, B, C, the list holds pages for A and C at 0 and 1.
      for (int i = 0; i < this.groups.size(); i++)
        if (i != this.excludedIndex)
        {
          Group localGroup = (Group)this.groups.get(i);
          if (localGroup instanceof Group$AdGroup)
          {
            FLAdManager$AdAsset localAdAsset = ((Group$AdGroup)localGroup).adAsset;
            // An ad group without a creative makes no page; its null entry keeps later indices.
            if (localAdAsset.creative != null)
            {
              SectionPage localSectionPage = new SectionAdPage(localFragmentActivity, localGroup, this.fragment.section, localAdAsset.ad);
              AdItemView localAdItemView = (AdItemView)View.inflate(localFragmentActivity, R.layout.ad_item, null);
              // The ad view is given the full screen width and height because the page is marked
              // as a full-page ad below.
              localAdItemView.setAd(localAdAsset, AndroidUtil.getScreenWidth(), AndroidUtil.getScreenHeight(localFragmentActivity));
              localSectionPage.setAdView(localAdItemView);
              localSectionPage.fullPageAd = true;
              localArrayList.add(localSectionPage);
            }
            else
              localArrayList.add(null);
          }
          else
          {
            // Non-ad pages use the passed context cast to FlipboardActivity, while ad pages use
            // the fragment's own activity.
            localArrayList.add(SectionViewAdapter.createPage((FlipboardActivity)this.context, this.fragment.section, localGroup, this.fragment.viewAdapterState, this.fragment, this.fragment));
          }
        }
      FlipboardManager.instance.postOnMainThread(new SectionFragment$19$1(this, localArrayList));
    }
  }
}
