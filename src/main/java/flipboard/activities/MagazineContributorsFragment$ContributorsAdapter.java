/*
 * Backs the contributors list with one flat list of Commentary objects, in which section headers
 * are fake entries whose type is "header" and whose authorDisplayName holds the header text.
 * refresh rebuilds that list from a Section, and the view-type, enabled and getView methods switch
 * on the type. The fragment's undo flow edits items directly and calls notifyDataSetChanged
 * itself.
 */
package flipboard.activities;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import flipboard.app.FlipboardApplication;
import flipboard.app.R;
import flipboard.model.Commentary;
import flipboard.model.FeedItem;
import flipboard.service.Section;
import flipboard.util.Format;

import java.util.ArrayList;
import java.util.List;

class MagazineContributorsFragment$ContributorsAdapter extends BaseAdapter {
    final MagazineContributorsFragment fragment;

    /**
     * Shared with MagazineContributorsFragment$1, which removes a row here without touching the
     * section.
     */
    final List<Commentary> items = new ArrayList<Commentary>();

    MagazineContributorsFragment$ContributorsAdapter(MagazineContributorsFragment fragment) {
        super();
        this.fragment = fragment;
    }

    /**
     * Produces the order header, owner, count header, then the section's contributors. With three
     * contributors that is six items, with positions 0 and 2 as headers. Callers notify the list
     * view themselves.
     */
    public final void refresh(Section section) {
        List<Commentary> list = section.contributors;
        items.clear();

        Commentary commentary = new Commentary();
        commentary.type = "header";
        commentary.authorDisplayName = FlipboardApplication.instance.getString(R.string.magazine_contributors_owner);
        items.add(commentary);

        Commentary owner = new Commentary();
        owner.type = "owner";
        owner.authorDisplayName = section.meta.authorDisplayName;
        FeedItem feedItem = section.feedItem;
        // Without a feed item or primary item, the owner row gets no image or username from it.
        if (feedItem != null && feedItem.getPrimaryItem() != null) {
            owner.authorImage = feedItem.getPrimaryItem().authorImage;
            owner.authorUsername = feedItem.getPrimaryItem().authorUsername;
        }
        items.add(owner);

        Commentary header = new Commentary();
        header.type = "header";
        // The count is taken once here, so a row hidden by MagazineContributorsFragment$1 leaves
        // this header text unchanged until the next refresh.
        int size = list.size();
        // Only exactly one contributor picks the singular text. Zero and two or more both go
        // through the count format; for example, size 4 fills the count string with 4.
        if (size == 1) {
            header.authorDisplayName = FlipboardApplication.instance.getString(R.string.magazine_contributors_one);
        } else {
            header.authorDisplayName = Format.format(FlipboardApplication.instance.getString(R.string.magazine_contributors_count), size);
        }
        items.add(header);

        items.addAll(list);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return getCommentary(position);
    }

    private Commentary getCommentary(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they shift whenever a row is removed or restored.
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // Header, Commentary
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // Type 1 is a header and 0 a contributor row, matching the count of 2 above. Headers are
        // also disabled below, so they cannot be clicked through the list.
        return "header".equals(getCommentary(position).type) ? 1 : 0;
    }

    @Override
    public boolean isEnabled(int position) {
        return !"header".equals(getCommentary(position).type);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Commentary commentary = getCommentary(position);

        MagazineContributorsFragment$ContributorsAdapter$ContributorRow row;
        MagazineContributorsFragment$ContributorsAdapter$HeaderRow headerRow;
        View view;
        // ListView only recycles a convertView of the same view type, so its tag holds the
        // matching holder class.
        if (getItemViewType(position) == 0) {
            if (convertView == null) {
                view = View.inflate(parent.getContext(), R.layout.contributor_row, null);
                row = new MagazineContributorsFragment$ContributorsAdapter$ContributorRow(this, view);
                view.setTag(row);
            } else {
                view = convertView;
                row = (MagazineContributorsFragment$ContributorsAdapter$ContributorRow) view.getTag();
            }
            // Every field is reassigned on each bind, because a recycled row still shows the
            // previous item.
            row.commentary = commentary;
            row.fullNameView.setText(commentary.authorDisplayName);
            row.usernameView.setText(commentary.authorUsername);
            // Clearing first drops the previous contributor's image from a recycled avatar view.
            row.avatarView.clearImage();
            row.avatarView.setClipRound(true);
            row.avatarView.setImage(commentary.authorImage);
            if (commentary.sectionLinks != null && !commentary.sectionLinks.isEmpty()) {
                row.followButton.setSectionLink(commentary.sectionLinks.get(0));
                row.followButton.setVisibility(View.VISIBLE);
            } else {
                row.followButton.setVisibility(View.GONE);
            }
        } else {
            if (convertView == null) {
                view = View.inflate(parent.getContext(), R.layout.contributors_header_row, null);
                headerRow = new MagazineContributorsFragment$ContributorsAdapter$HeaderRow(this, view);
                view.setTag(headerRow);
            } else {
                view = convertView;
                headerRow = (MagazineContributorsFragment$ContributorsAdapter$HeaderRow) view.getTag();
            }
            headerRow.headerTextView.setText(commentary.authorDisplayName);
        }
        return view;
    }
}
