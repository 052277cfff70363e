package unnamed;

import flipboard.app.R;

/** Styleable attribute arrays read by the app's views. */
public final class AttributionStyleable {
    /** 0 autoPlay, 1 cropToFit, 2 looping, 3 muted. */
    public static final int[] flippableVideoView = R.styleable.FLFlippableVideoView;
    /** 0 showAuthor. */
    public static final int[] attributionSmall = R.styleable.AttributionSmall;
    /** 0 panningImage, 1 panningMode. */
    public static final int[] PanningImageView = R.styleable.PanningImageView;

    /** 0 indicator style, 1 width ratio, 2 height ratio, 3 page margin (CarouselView). */
    public static final int[] STYLEABLE_CAROUSEL = R.styleable.CarouselView;
    /** 0 typefaceName: the app typeface of an FLButton. */
    public static final int[] STYLEABLE_BUTTON = R.styleable.FLButton;
    /** 0 typefaceName: the app typeface of an FLTextView or FLSearchEditText. */
    public static final int[] fontStyle = R.styleable.FLTextView;

    /** 0 alternateIcons, 1 showClearButton. */
    public static final int[] searchEditText = R.styleable.FLSearchEditText;
    /** 0 flags, 1 dividerColor, 2 dividerEnabled, 3 containerMargin, 4 showBackButton, 5 inverted, 6 showUpToFlipboard, 7 title, 8 titleAppearance. */
    public static final int[] FLToolbar = R.styleable.FLToolbar;
    public static final int[] FLStaticTextView = R.styleable.FLStaticTextView;

    /** 0 fixedMaxHeight, 1 fixedMaxWidth, 2 fixedAspectRatio. */
    public static final int[] FixedAspectRatioFrameLayout = R.styleable.FixedAspectRatioFrameLayout;

    /** 0 color, 1 alignment, 2 pointDirection, 3 baseLength, 4 height (TriangleView). */
    public static final int[] TriangleView = R.styleable.TriangleView;

    /** 0 dimensionConstraint (StandardSquareTile). */
    public static final int[] attrs = R.styleable.StandardSquareTile;

    private AttributionStyleable() {
    }
}
