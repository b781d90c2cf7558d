/*
 * Drives Android's MediaPlayer for FLAudioManager. play resets the player, sets the source and
 * prepares it asynchronously, then onPrepared starts it. Every state change goes through setState,
 * which stores it and reports it to the manager; the manager stops the song on ERROR or COMPLETED.
 */
package flipboard.service.audio;

import android.media.AudioManager;
import android.media.MediaPlayer;

import java.io.IOException;

import flipboard.util.Log;

/** Android's MediaPlayer, telling the audio manager each state it goes through. */
public class FLMediaPlayer implements MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener {
	private static final Log log = Log.getLog("audio");

	private final MediaPlayer player = new MediaPlayer();
	private final FLAudioManager manager;
	/**
	 * The manager reads this state directly for isPreparing and getAudioState.
	 */
	FLMediaPlayer$PlayerState state = FLMediaPlayer$PlayerState.IDLE;

	FLMediaPlayer(FLAudioManager manager) {
		this.manager = manager;
		player.setAudioStreamType(AudioManager.STREAM_MUSIC);
		player.setOnPreparedListener(this);
		player.setOnCompletionListener(this);
		player.setOnErrorListener(this);
	}

	/** Prepares the URL's audio off the main thread; it starts once prepared. */
	void play(String url) {
		// MediaPlayer takes a data source only from its idle state, so the player is reset first.
		player.reset();
		try {
			player.setDataSource(url);
			setState(FLMediaPlayer$PlayerState.PREPARING);
			player.prepareAsync();
		} catch (IOException | RuntimeException e) {
			// ERROR makes the manager stop and clear its song, so play then sends no SONG_CHANGED.
			log.warning("cannot play %s: %s", url, e);
			setState(FLMediaPlayer$PlayerState.ERROR);
		}
	}

	void stop() {
		player.reset();
		setState(FLMediaPlayer$PlayerState.IDLE);
	}

	private void setState(FLMediaPlayer$PlayerState state) {
		// The state is stored before the manager hears of it, so its reads match the state it is
		// told.
		this.state = state;
		manager.onPlayerStateChanged(state);
	}

	@Override
	public void onPrepared(MediaPlayer mediaPlayer) {
		setState(FLMediaPlayer$PlayerState.PREPARED);
		mediaPlayer.start();
		setState(FLMediaPlayer$PlayerState.STARTED);
	}

	@Override
	public void onCompletion(MediaPlayer mediaPlayer) {
		setState(FLMediaPlayer$PlayerState.COMPLETED);
	}

	@Override
	public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
		log.warning("player error %s, %s", what, extra);
		setState(FLMediaPlayer$PlayerState.ERROR);
		// Returning true marks the error handled, so MediaPlayer does not also call onCompletion.
		return true;
	}
}
