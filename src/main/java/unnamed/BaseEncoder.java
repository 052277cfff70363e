/*
 * Log sink and logger registry. Kind 26 is the registry of named loggers: one FlipLogger per name,
 * taken from the map of loggers that the logs preferences switch on (FlipLogger.formatter), or
 * created switched off and added to it. write hands a formatted line to logcat.
 */
package unnamed;

import java.util.Map;

public final class BaseEncoder implements androidx.core.view.OnApplyWindowInsetsListener {
    /**
     * Confirm dialog showing title and message; defaults marks the optional arguments the caller
     * left out, and none are taken here.
     */
    public static ConfirmDialogBuilder createConfirmDialog(android.content.Context context, String title, String message, int defaults) {
        ConfirmDialogBuilder builder = new ConfirmDialogBuilder(context, (byte) 3);
        DialogContentView content = (DialogContentView) builder.second;
        content.setTitle(title);
        content.setMessage(message);
        ((ActionDialog) builder.first).setContentView(content);
        return builder;
    }

    public final byte kind;

    /**
     * Picks how an item post card is arranged in width x availableHeight (the card's full height
     * is height). A card that must be full bleed is; an item without media shows text only;
     * galleries go above the text; a card that may be full bleed is when its image suits a full
     * page; otherwise media goes beside the text when the space is wider than tall, else above it.
     */
    public static ItemLayout chooseLayout(int width, int availableHeight, int height, flipboard.model.FeedItem item,
                                          boolean mustFullBleed, boolean canFullBleed, boolean galleryPost) {
        if (mustFullBleed) {
            return ItemLayout.FULL_BLEED;
        }
        flipboard.model.Image image = item.getAvailableImage();
        if (image == null && !item.isVideo()) {
            return ItemLayout.NO_IMAGE;
        }
        if (galleryPost) {
            return ItemLayout.IMAGE_TOP;
        }
        if (canFullBleed && image != null && image.canShowFullBleed()) {
            return ItemLayout.FULL_BLEED;
        }
        return width > availableHeight ? ItemLayout.IMAGE_RIGHT : ItemLayout.IMAGE_TOP;
    }

    public BaseEncoder(byte kind) {
        this.kind = kind;
    }

    public final synchronized FlipLogger getOrCreate(String name) {
        Map<String, FlipLogger> loggers = (Map<String, FlipLogger>) FlipLogger.formatter.getValue();
        FlipLogger logger = loggers.get(name);
        if (logger == null) {
            logger = new FlipLogger(name, false);
            loggers.put(name, logger);
        }
        return logger;
    }

    public static void write(LogLevel level, String message) {
        FlipLogger.emit(level, "%s", message);
    }

    /**
     * Kind 23, on an activity's content view: pads the view clear of the system bars and display
     * cutout, as the window lays its content out edge to edge.
     */
    @Override
    public androidx.core.view.WindowInsetsCompat onApplyWindowInsets(android.view.View view, androidx.core.view.WindowInsetsCompat insets) {
        androidx.core.graphics.Insets bars = insets.getInsets(androidx.core.view.WindowInsetsCompat.Type.systemBars() | androidx.core.view.WindowInsetsCompat.Type.displayCutout());
        view.setPadding(bars.left, bars.top, bars.right, bars.bottom);
        return androidx.core.view.WindowInsetsCompat.CONSUMED;
    }
}
