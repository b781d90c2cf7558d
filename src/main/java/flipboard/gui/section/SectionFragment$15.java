/*
 * Touch listener that, when the fragment has a touch hint, hides it and then calls
 * SectionFragment.access$7100; it returns false so the touch is not consumed.
 */
package flipboard.gui.section;

import android.view.MotionEvent;
import android.view.View;

class SectionFragment$15 implements View.OnTouchListener
{
    final SectionFragment fragment;

    SectionFragment$15(SectionFragment paramSectionFragment)
    {
        fragment = paramSectionFragment;
    }

    @Override
    public boolean onTouch(View paramView, MotionEvent paramMotionEvent)
    {
        if (fragment.touchHint != null)
        {
            fragment.touchHint.hide();
            SectionFragment.access$7100(fragment);
        }
        return false;
    }
}
