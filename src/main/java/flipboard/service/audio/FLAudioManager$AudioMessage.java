package flipboard.service.audio;

/** What FLAudioManager tells its observers. */
public enum FLAudioManager$AudioMessage {
	PLAYERSTATE_CHANGED, SONG_CHANGED, PLAYER_ERROR, MEDIAPLAYERSERVICE_UNREACHABLE, AUDIO_BECAME_ACTIVE, AUDIO_BECAME_INACTIVE
}
