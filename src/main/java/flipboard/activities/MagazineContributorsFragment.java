/*
 * Shows who contributes to one magazine section and lets its editors invite or remove
 * contributors. onCreate resolves the section and edit rights, and onCreateView binds the views
 * and fills the adapter. Removals wait in pendingRemoval until commitPendingRemoval sends them to
 * the section, which happens when the undo bar is dismissed or the fragment resumes.
 */
package flipboard.activities;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import butterknife.ButterKnife;

import flipboard.app.R;
import flipboard.gui.actionbar.FLToolbar;
import flipboard.model.Commentary;
import flipboard.service.FlipboardManager;
import flipboard.service.Section;
import flipboard.usage.UsageEvent$InviteFrom;
import flipboard.util.ShareHelper;

public class MagazineContributorsFragment extends FlipboardFragment {
    FLToolbar toolbar;

    ListView contributorsListView;

    MagazineContributorsFragment$ContributorsAdapter adapter;
    Section section;
    boolean canInvite;
    /**
     * Contributor hidden from the list but not yet removed from the section, or null when nothing
     * is waiting.
     */
    Commentary pendingRemoval;

    public static MagazineContributorsFragment newInstance(String sectionId) {
        MagazineContributorsFragment fragment = new MagazineContributorsFragment();
        Bundle bundle = new Bundle();
        bundle.putString("extra_section_id", sectionId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        enableOptionsMenu();
        String sectionId = arguments.getString("extra_section_id");
        Section section = FlipboardManager.instance.user.getSection(sectionId);
        this.section = section;
        // Decides both whether the invite menu item appears and whether long-press removal is
        // offered.
        this.canInvite = section.isEditableBy(FlipboardManager.instance.user);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.magazine_contributors, container, false);
        // Injection must come before the toolbar and list calls below, which would otherwise hit
        // null fields.
        ButterKnife.inject(this, view);
        toolbar.setTitle(R.string.magazine_contributors_title);

        adapter = new MagazineContributorsFragment$ContributorsAdapter(this);
        adapter.refresh(section);
        contributorsListView.setAdapter(adapter);
        return view;
    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        ((FlipboardActivity) activity).setSupportActionBar(toolbar);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Sends any removal still waiting when the fragment resumes.
        commitPendingRemoval();
    }

    @Override
    public final void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        if (canInvite) {
            // Item id 1 is the one onOptionsItemSelected checks, and it is added only for editors.
            MenuItem add = menu.add(0, 1, 0, R.string.invite_contributors);
            add.setIcon(R.drawable.invite_icon);
            add.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        }
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            case 1:
                ShareHelper.showInvite((FlipboardActivity) activity, section, true, UsageEvent$InviteFrom.magazine_contributors);
                break;
        }
        return super.onOptionsItemSelected(menuItem);
    }

    final void commitPendingRemoval() {
        if (pendingRemoval != null) {
            Commentary commentary = pendingRemoval;
            // Cleared before the request, so a second call, for instance from onResume after a
            // dismissal, sends nothing more.
            pendingRemoval = null;
            Section currentSection = section;
            // On failure this observer shows an error and rebuilds the list from the section on
            // the UI thread. Success changes nothing, because the row is already gone.
            MagazineContributorsFragment$4 observer = new MagazineContributorsFragment$4(this);
            currentSection.removeContributor(currentSection.meta.magazineTarget, commentary, observer);
        }
    }
}
