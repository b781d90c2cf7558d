package flipboard.activities;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import flipboard.service.FlipboardManager;

/** The base of the app's fragments: the host activity while attached, and the arguments. */
public class FlipboardFragment extends Fragment {
	public final FlipboardManager flipboardManager = FlipboardManager.instance;
	/** The host activity; null while detached. */
	public FragmentActivity activity;
	/** The fragment's arguments; empty when none were given. */
	public Bundle arguments;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		this.activity = (FragmentActivity) activity;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		arguments = getArguments() != null ? getArguments() : new Bundle();
	}

	@Override
	public void onDetach() {
		super.onDetach();
		activity = null;
	}

	public void enableOptionsMenu() {
		setHasOptionsMenu(true);
	}
}
