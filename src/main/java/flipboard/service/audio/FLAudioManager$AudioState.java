package flipboard.service.audio;

/** How an audio item shows: playing, buffering or not playing. */
public enum FLAudioManager$AudioState {
	PLAYING, BUFFERING, NOT_PLAYING
}
