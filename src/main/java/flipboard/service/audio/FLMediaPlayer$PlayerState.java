package flipboard.service.audio;

/** The states an FLMediaPlayer goes through. */
public enum FLMediaPlayer$PlayerState {
	IDLE, PREPARING, PREPARED, STARTED, COMPLETED, ERROR
}
