package unnamed;

/**
 * Case numbers of video states for the autoplay item: 1-4 playback shown or stopped, 5-6 waiting
 * for video, 7 error.
 */
public final class AutoplayVideoStateMapping {
    public static final int[] $SwitchMap$unnamed$VideoPlaybackState = new int[VideoState.values().length];

    static {
        int[] map = $SwitchMap$unnamed$VideoPlaybackState;
        map[VideoState.Playing.ordinal()] = 1;
        map[VideoState.Prepared.ordinal()] = 2;
        map[VideoState.Paused.ordinal()] = 3;
        map[VideoState.Completed.ordinal()] = 4;
        map[VideoState.Preparing.ordinal()] = 5;
        map[VideoState.Buffering.ordinal()] = 6;
        map[VideoState.Error.ordinal()] = 7;
    }

    private AutoplayVideoStateMapping() {
    }
}
