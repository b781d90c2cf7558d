/*
 * Rx consumer that takes a share URL from the pair's first element and opens share options for the
 * whole section. It wraps the URL in a new FeedItem typed "section".
 */
package flipboard.gui.section;

import android.util.Pair;

import flipboard.activities.FlipboardActivity;
import flipboard.model.FeedItem;
import flipboard.util.SocialHelper;

import rx.functions.Action1;

class SectionFragment$38 implements Action1<Pair<String, FlipboardActivity>> {
    final SectionFragment fragment;

    SectionFragment$38(SectionFragment sectionFragment) {
        this.fragment = sectionFragment;
    }

    @Override
    public void call(Pair<String, FlipboardActivity> input) {
        String shareUrl = input.first;
        // The activity in the pair is not used; the fragment's own activity is fetched instead,
        // and no share options are shown when it is null.
        FlipboardActivity activity = SectionFragment.access$8800(this.fragment);
        if (activity != null) {
            FeedItem item = new FeedItem();
            item.sourceURL = shareUrl;
            item.type = "section";
            SocialHelper.showShareOptions(item, this.fragment.section, activity);
        }
    }
}
