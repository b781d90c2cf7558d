/*
 * Callback used while walking a view tree. It marks each visited view as needing layout, so the
 * next layout pass measures it again.
 */
package flipboard.gui.section;

import android.view.View;

import flipboard.util.Callback;

class SectionFragment$44$1 implements Callback {
    final SectionFragment$44 parent;

    SectionFragment$44$1(SectionFragment$44 parent) {
        this.parent = parent;
    }

    @Override
    public final void onResult(Object object) {
        ((View) object).forceLayout();
    }
}
