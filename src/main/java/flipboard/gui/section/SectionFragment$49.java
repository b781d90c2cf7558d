/*
 * Confirmation listener for magazine commentary. On the positive button it submits the text and
 * commentary to the section, with an observer that handles the server's result.
 */
package flipboard.gui.section;

import android.support.v4.app.DialogFragment;

import flipboard.gui.dialog.FLDialogAdapter;
import flipboard.model.Commentary;
import flipboard.model.Magazine;

class SectionFragment$49 extends FLDialogAdapter {
    final SectionFragment fragment;
    final String text;
    final Commentary commentary;
    /**
     * Kept for the result observer, which checks this magazine's visibility.
     */
    final Magazine magazine;

    SectionFragment$49(SectionFragment sectionFragment, String text, Commentary commentary, Magazine magazine) {
        this.fragment = sectionFragment;
        this.text = text;
        this.commentary = commentary;
        this.magazine = magazine;
    }

    @Override
    public final void onPositiveButtonClicked(DialogFragment dialog) {
        this.fragment.section.submitCommentary(this.text, this.commentary, new SectionFragment$49$1(this));
    }
}
