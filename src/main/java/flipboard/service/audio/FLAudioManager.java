package flipboard.service.audio;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import flipboard.model.FeedItem;
import flipboard.util.Observer;

/**
 * Plays one audio item (the song) at a time through an FLMediaPlayer, on the main thread, and tells
 * its observers what happens: the audio becomes active with a song and inactive when it ends,
 * fails or is stopped. The app has one, FlipboardManager.getAudioManager().
 */
public class FLAudioManager {
	private final List<Observer> observers = new CopyOnWriteArrayList<>();
	private final FLMediaPlayer player = new FLMediaPlayer(this);
	private FeedItem currentSong;

	public void addObserver(Observer observer) {
		observers.add(observer);
	}

	public void removeObserver(Observer observer) {
		observers.remove(observer);
	}

	private void notifyObservers(FLAudioManager$AudioMessage message, Object data) {
		for (Observer observer : observers) {
			observer.notify(this, message, data);
		}
	}

	/** Plays the item's audio (its sourceURL). */
	public void play(FeedItem song) {
		boolean wasActive = currentSong != null;
		currentSong = song;
		player.play(song.sourceURL);
		if (currentSong == song) {
			if (!wasActive) {
				notifyObservers(FLAudioManager$AudioMessage.AUDIO_BECAME_ACTIVE, null);
			}
			notifyObservers(FLAudioManager$AudioMessage.SONG_CHANGED, song);
		}
	}

	public void stop() {
		currentSong = null;
		player.stop();
		notifyObservers(FLAudioManager$AudioMessage.AUDIO_BECAME_INACTIVE, null);
	}

	public boolean hasCurrentSong() {
		return currentSong != null;
	}

	public boolean isPreparing() {
		return player.state == FLMediaPlayer$PlayerState.PREPARING;
	}

	public FeedItem getCurrentSong() {
		return currentSong;
	}

	/** The current song's state as the pages show it: playing once started, buffering until then. */
	public FLAudioManager$AudioState getAudioState() {
		return currentSong == null ? FLAudioManager$AudioState.NOT_PLAYING
				: player.state == FLMediaPlayer$PlayerState.STARTED ? FLAudioManager$AudioState.PLAYING : FLAudioManager$AudioState.BUFFERING;
	}

	/** The player's state goes to the observers; an error or the song's end stops the audio. */
	void onPlayerStateChanged(FLMediaPlayer$PlayerState state) {
		notifyObservers(FLAudioManager$AudioMessage.PLAYERSTATE_CHANGED, state);
		if (currentSong != null && (state == FLMediaPlayer$PlayerState.ERROR || state == FLMediaPlayer$PlayerState.COMPLETED)) {
			if (state == FLMediaPlayer$PlayerState.ERROR) {
				notifyObservers(FLAudioManager$AudioMessage.PLAYER_ERROR, null);
			}
			stop();
		}
	}
}
