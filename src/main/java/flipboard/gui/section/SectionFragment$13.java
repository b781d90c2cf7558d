/*
 * Crash listener that adds grouping state to the base crash description: the fragment's current
 * group count and two duplicate flags fixed when the listener was built.
 */
package flipboard.gui.section;

import flipboard.service.FlCrashListener;

class SectionFragment$13 extends FlCrashListener
{
    final SectionFragment fragment;
    final boolean duplicateInGrouped;
    final boolean duplicateInUngrouped;

    SectionFragment$13(SectionFragment fragment, boolean duplicateInGrouped, boolean duplicateInUngrouped)
    {
        this.fragment = fragment;
        this.duplicateInGrouped = duplicateInGrouped;
        this.duplicateInUngrouped = duplicateInUngrouped;
    }

    @Override
    public final String getDescription()
    {
        // The group count is read from fragment.groups when getDescription runs, not at
        // construction, so it shows the list size at that moment.
        return super.getDescription() + "\n\n Number of groups: " + fragment.groups.size() + "\nDuplicate in grouped: " + this.duplicateInGrouped + "\nDuplicate in ungrouped: " + this.duplicateInUngrouped;
    }
}
