package unnamed;

import flipboard.app.R;

/**
 * Attributes of FLChameleonImageView, by index: 0 checked color, 1 checked pressed color, 2
 * default color, 3 pressed color, 4 solid color flag.
 */
public final class ChameleonStyleable {
    public static final int[] ATTRS = R.styleable.FLChameleonImageView;

    private ChameleonStyleable() {
    }
}
