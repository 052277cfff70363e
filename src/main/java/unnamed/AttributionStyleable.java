package unnamed;

import flipboard.app.R;

/** Styleable attribute arrays read by the app's views. */
public final class AttributionStyleable {
    /** 0 autoPlay, 1 cropToFit, 2 looping, 3 muted. */
    public static final int[] flippableVideoView = R.styleable.FLFlippableVideoView;
    /** 0 showAuthor. */
    public static final int[] attributionSmall = R.styleable.AttributionSmall;

    private AttributionStyleable() {
    }
}
