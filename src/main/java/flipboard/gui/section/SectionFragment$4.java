/*
 * Runnable that ends the header's loading state and shows the header attribution only for sections
 * whose meta service is "nytimes".
 */
package flipboard.gui.section;

class SectionFragment$4 implements Runnable {
    final SectionFragment fragment;

    SectionFragment$4(SectionFragment sectionFragment) {
        this.fragment = sectionFragment;
    }

    @Override
    public void run() {
        this.fragment.headerView.setLoading(false);
        String service = this.fragment.section.meta.service;
        // A null service skips the attribution.
        if (service != null && service.equals("nytimes")) {
            this.fragment.headerView.showAttribution();
        }
    }
}
