package flipboard.service;

/** Hears each hint as HintManager shows it, by the hint's id. */
public interface HintManager$HintListener {
	void onHintShown(String hintId);
}
