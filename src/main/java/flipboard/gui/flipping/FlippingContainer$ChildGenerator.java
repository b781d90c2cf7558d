package flipboard.gui.flipping;

import android.view.View;

/** Makes a container's page when it is needed (again). */
public interface FlippingContainer$ChildGenerator {
	View createView();
}
