/*
 * Stand-in for Google Mobile Ads' VideoController (the ads SDK is not served): the playback
 * controls of a native ad's video. With no SDK there is no player; the controller keeps the
 * muted state and reports each control call to the registered callbacks.
 */
package com.google.android.gms.ads;

public final class VideoController {
    private boolean muted = true;
    private VideoLifecycleCallbacks callbacks;

    public boolean isCustomControlsEnabled() {
        return false;
    }

    public boolean isMuted() {
        return muted;
    }

    public void mute(boolean mute) {
        muted = mute;
        if (callbacks != null) {
            callbacks.onVideoMute(mute);
        }
    }

    public void play() {
        if (callbacks != null) {
            callbacks.onVideoPlay();
        }
    }

    public void pause() {
        if (callbacks != null) {
            callbacks.onVideoPause();
        }
    }

    public void setVideoLifecycleCallbacks(VideoLifecycleCallbacks callbacks) {
        this.callbacks = callbacks;
    }

    /** Receives the video's playback events; every hook does nothing unless overridden. */
    public abstract static class VideoLifecycleCallbacks {
        public void onVideoStart() {
        }

        public void onVideoPlay() {
        }

        public void onVideoPause() {
        }

        public void onVideoEnd() {
        }

        public void onVideoMute(boolean muted) {
        }
    }
}
