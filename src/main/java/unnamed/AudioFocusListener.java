/*
 * Audio focus holder of the video player: VideoActivity requests focus with it when playback starts
 * and abandons it on pause and completion; focus changes leave playback to the player's own controls.
 */
package unnamed;

import android.media.AudioManager;

public final class AudioFocusListener implements AudioManager.OnAudioFocusChangeListener {
    @Override
    public void onAudioFocusChange(int focusChange) {
    }
}
