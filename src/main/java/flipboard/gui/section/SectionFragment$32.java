/*
 * Builds, for each layout group, a section page paired with an action object bound to that same
 * group, as one Rx mapping step. The captured fragment supplies the section, the adapter state and
 * two of createPage's parameters, and the activity is the page's context.
 */
package flipboard.gui.section;

import android.util.Pair;

import flipboard.activities.FlipboardActivity;

import rx.functions.Func1;

class SectionFragment$32 implements Func1<Group, Pair<SectionPage, SectionFragment$32$1>> {
    final SectionFragment fragment;
    final FlipboardActivity activity;

    SectionFragment$32(SectionFragment sectionFragment, FlipboardActivity activity) {
        this.fragment = sectionFragment;
        this.activity = activity;
    }

    @Override
    public Pair<SectionPage, SectionFragment$32$1> call(final Group group) {
        // The action and the page are built from the same group, so both halves of the returned
        // pair belong to one page.
        SectionFragment$32$1 action = new SectionFragment$32$1(this, group);
        SectionPage sectionPage = SectionViewAdapter.createPage(activity, fragment.section, group, fragment.viewAdapterState, fragment, fragment);
        // The header is shown only when the section has one and this group is the first page.
        if (fragment.section.hasHeader() && group.type == Group.TYPE_FIRST_PAGE) {
            sectionPage.showHeader();
        }
        return new Pair<>(sectionPage, action);
    }
}
