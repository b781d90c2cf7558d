/*
 * Observer of audio-manager messages that turns each message into one playback state. It pushes
 * that state, with the current song, to every section page held by the flip view. Player-state
 * changes map STARTED to playing, PREPARED to buffering and everything else to not playing. A song
 * change means buffering, and a player error shows a toast and means not playing. Becoming active
 * or inactive also switches which stream the volume keys control, and posts an audio-view refresh
 * to the UI thread.
 */
package flipboard.gui.section;

import android.content.Context;
import android.media.AudioManager;

import flipboard.activities.FlipboardActivity;
import flipboard.app.R;
import flipboard.gui.FLToast;
import flipboard.gui.flipping.FlippingContainer;
import flipboard.io.NetworkManager;
import flipboard.service.audio.FLAudioManager$AudioMessage;
import flipboard.service.audio.FLAudioManager$AudioState;
import flipboard.service.audio.FLMediaPlayer$PlayerState;
import flipboard.util.Observer;

public class SectionFragment$43 implements Observer {
    final SectionFragment fragment;

    public SectionFragment$43(SectionFragment sectionFragment) {
        this.fragment = sectionFragment;
    }

    @Override
    public void notify(Object sender, Object event, Object data) {
        FLAudioManager$AudioState playerState;
        FLAudioManager$AudioMessage message = (FLAudioManager$AudioMessage) event;
        Context context = this.fragment.activity;
        // Messages without their own case fall back to this not-playing state.
        FLAudioManager$AudioState defaultState = FLAudioManager$AudioState.NOT_PLAYING;
        switch (message) {
            case PLAYERSTATE_CHANGED:
                switch ((FLMediaPlayer$PlayerState) data) {
                    case STARTED:
                        playerState = FLAudioManager$AudioState.PLAYING;
                        break;
                    case PREPARED:
                        playerState = FLAudioManager$AudioState.BUFFERING;
                        break;
                    default:
                        playerState = FLAudioManager$AudioState.NOT_PLAYING;
                        break;
                }
                break;
            case SONG_CHANGED:
                playerState = FLAudioManager$AudioState.BUFFERING;
                break;
            case PLAYER_ERROR:
                // Toasts only when the context is an active FlipboardActivity. The offline message
                // is chosen when the network manager reports no connection.
                FlipboardActivity activity = context instanceof FlipboardActivity ? (FlipboardActivity) context : null;
                if (activity != null && activity.isActive) {
                    if (!NetworkManager.instance.isConnected()) {
                        FLToast.showError(activity, context.getString(R.string.audio_error_offline));
                    } else {
                        FLToast.showError(activity, context.getString(R.string.audio_error));
                    }
                }
                playerState = FLAudioManager$AudioState.NOT_PLAYING;
                break;
            case MEDIAPLAYERSERVICE_UNREACHABLE:
                playerState = FLAudioManager$AudioState.NOT_PLAYING;
                break;
            case AUDIO_BECAME_ACTIVE:
                ((FlipboardActivity) context).setVolumeControlStream(AudioManager.STREAM_MUSIC);
                // Buffering only when a song is loaded and still preparing. For example, a song
                // that is already playing yields not playing in this case.
                playerState = (this.fragment.audioManager.hasCurrentSong() && this.fragment.audioManager.isPreparing()) ? FLAudioManager$AudioState.BUFFERING : defaultState;
                this.fragment.flipboardManager.runOnUiThread(new SectionFragment$43$1(this));
                break;
            case AUDIO_BECAME_INACTIVE:
                ((FlipboardActivity) context).setVolumeControlStream(AudioManager.USE_DEFAULT_STREAM_TYPE);
                this.fragment.flipboardManager.runOnUiThread(new SectionFragment$43$2(this));
                playerState = defaultState;
                break;
            default:
                playerState = defaultState;
                break;
        }
        // With no flip view yet, the state is computed but shown nowhere.
        if (this.fragment.flipTransitionViews != null) {
            for (FlippingContainer child : this.fragment.flipTransitionViews.getFlippableViews()) {
                // Each container's child is cast to SectionPage, and containers without a child
                // are skipped.
                SectionPage sectionPage = (SectionPage) child.getChild();
                if (sectionPage != null) {
                    sectionPage.updateAudioState(playerState, this.fragment.audioManager.getCurrentSong());
                }
            }
        }
    }
}
