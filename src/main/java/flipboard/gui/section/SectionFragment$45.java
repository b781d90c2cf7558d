/*
 * Observer on the ad manager that reacts only to AD_RECEIVED, by posting insertion of the received
 * ad to the UI thread. Other messages are ignored. The data is cast to Ad before the message is
 * checked.
 */
package flipboard.gui.section;

import flipboard.model.Ad;
import flipboard.service.FLAdManager$Message;
import flipboard.util.Observer;

class SectionFragment$45 implements Observer {
    final SectionFragment fragment;

    SectionFragment$45(SectionFragment sectionFragment) {
        this.fragment = sectionFragment;
    }

    @Override
    public void notify(Object object, Object message, Object data) {
        Ad ad = (Ad) data;
        switch ((FLAdManager$Message) message) {
            case AD_RECEIVED:
                this.fragment.flipboardManager.runOnUiThread(new SectionFragment$45$1(this, ad));
                break;
            default:
                break;
        }
    }
}
