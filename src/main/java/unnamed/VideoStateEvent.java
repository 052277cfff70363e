package unnamed;

/** A change of a video view's playback state. */
public final class VideoStateEvent {
    public final VideoState state;

    public VideoStateEvent(VideoState state) {
        this.state = state;
    }
}
