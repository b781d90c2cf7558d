/*
 * Runnable that applies a refreshed item list to the fragment, clears the section's needs-refresh
 * flag and shows a short "Refreshed" toast.
 */
package flipboard.gui.section;

import android.widget.Toast;

import flipboard.activities.FlipboardActivity;
import flipboard.gui.FLToast;

import java.util.List;

class SectionFragment$40 implements Runnable {
    final SectionFragment fragment;
    final List items;

    SectionFragment$40(SectionFragment sectionFragment, List items) {
        this.fragment = sectionFragment;
        this.items = items;
    }

    @Override
    public void run() {
        this.fragment.setItems(this.items, true);
        this.fragment.section.setNeedsRefresh(false);
        // A null activity skips only the toast; the items and the flag are still updated.
        FlipboardActivity activity = SectionFragment.access$8900(this.fragment);
        if (activity != null) {
            FLToast.makeText(activity, "Refreshed", Toast.LENGTH_SHORT).show();
        }
    }
}
