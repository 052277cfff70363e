/*
 * Helpers that start the app's dialogs.
 */
package unnamed;

/**
 * Sets a builder's title from text or a string resource and returns the builder as its own
 * subtype, so chained calls keep subclass methods.
 */
public final class AlertBuilderFactory {
    private AlertBuilderFactory() {
    }

    public static <T extends AlertBuilder> T withTitle(T builder, CharSequence title) {
        builder.setTitle(title);
        return builder;
    }

    public static <T extends AlertBuilder> T withTitle(T builder, int titleResId) {
        builder.setTitle(titleResId);
        return builder;
    }
}
