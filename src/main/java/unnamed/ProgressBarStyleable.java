package unnamed;

import flipboard.app.R;

/** Styleable attribute array read by FLProgressBar. */
public final class ProgressBarStyleable {
    /** 0 fill colour, 1 track colour. */
    public static final int[] progressBar = R.styleable.FLProgressBar;

    private ProgressBarStyleable() {
    }
}
