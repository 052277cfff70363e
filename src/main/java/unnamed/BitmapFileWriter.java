/*
 * Receives the screenshot taken for an issue report: writes it to the report's image file,
 * recycles it, and starts the report with the file, section and items on the page. A failed
 * capture (null) starts the report without an image.
 */
package unnamed;

import android.graphics.Bitmap;
import android.net.Uri;

import java.io.File;
import java.util.List;

import flipboard.activities.FlipboardActivity;

public final class BitmapFileWriter {
    public final FlipboardActivity activity;
    public final File file;
    public final Section section;
    public final List items;

    public BitmapFileWriter(FlipboardActivity activity, File file, Section section, List items) {
        this.activity = activity;
        this.file = file;
        this.section = section;
        this.items = items;
    }

    public void accept(Bitmap bitmap) {
        Uri screenshotUri = null;
        if (bitmap != null) {
            Logger3.writeBitmapToFile(bitmap, file);
            bitmap.recycle();
            screenshotUri = Uri.fromFile(file);
        }
        FlipboardActivity.startReportIssue(activity, screenshotUri, section, items);
    }
}
