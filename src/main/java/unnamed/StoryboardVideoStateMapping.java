package unnamed;

/**
 * Case numbers of video states for the storyboard video: 1-3 playing or ready, 4-5 waiting for
 * video, 6-7 stopped, 8 error.
 */
public final class StoryboardVideoStateMapping {
    public static final int[] $SwitchMap$unnamed$VideoPlaybackState = new int[VideoState.values().length];

    static {
        int[] map = $SwitchMap$unnamed$VideoPlaybackState;
        map[VideoState.Playing.ordinal()] = 1;
        map[VideoState.Prepared.ordinal()] = 2;
        map[VideoState.Idle.ordinal()] = 3;
        map[VideoState.Preparing.ordinal()] = 4;
        map[VideoState.Buffering.ordinal()] = 5;
        map[VideoState.Paused.ordinal()] = 6;
        map[VideoState.Completed.ordinal()] = 7;
        map[VideoState.Error.ordinal()] = 8;
    }

    private StoryboardVideoStateMapping() {
    }
}
