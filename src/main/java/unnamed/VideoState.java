package unnamed;

/** Playback states a video view reports. */
public enum VideoState {
    Idle,
    Preparing,
    Prepared,
    Buffering,
    Playing,
    Paused,
    Completed,
    Error
}
