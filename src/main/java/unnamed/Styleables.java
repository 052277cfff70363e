package unnamed;

import flipboard.app.R;

/** Styleable attribute arrays of the app's custom views. */
public final class Styleables {
    /** 0 text size, 1 inverted background, 2 selected background, 3 unselected background, 4 text color. */
    public static final int[] TOPIC_TAG_VIEW = R.styleable.TopicTagView;
    public static final int[] ICON_BUTTON = R.styleable.IconButton;

    private Styleables() {
    }
}
