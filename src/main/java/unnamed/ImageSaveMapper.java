/*
 * Stores a fetched image (a Bitmap or a downloaded File) in the device's picture collection and
 * returns the new entry's Uri.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import flipboard.activities.FlipboardActivity;
import flipboard.model.FeedItem;

import io.reactivex.rxjava3.functions.Function;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;

/**
 * Saves a fetched image, either a Bitmap or a downloaded File, in the device's shared picture
 * collection. apply first creates an empty JPEG entry through the activity's content resolver,
 * then writes the image into it and returns the entry's Uri.
 */
public final class ImageSaveMapper implements Function<Object, Uri> {
    public final FeedItem item;
    public final FlipboardActivity activity;
    public final byte kind;

    public ImageSaveMapper(FeedItem item, FlipboardActivity activity, byte kind) {
        this.item = item;
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public Uri apply(Object image) throws IOException {
        ContentResolver resolver = activity.getContentResolver();
        ContentValues values = new ContentValues();
        // The name joins the hash of the item's id with the current time in ms, so saving the same
        // item twice gives two distinct names.
        values.put(MediaStore.Images.Media.DISPLAY_NAME, "image_" + item.getIdString().hashCode() + "_" + System.currentTimeMillis() + ".jpg");
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        // The resolver returns null when it cannot create the entry. This becomes an IOException,
        // so nothing is written.
        if (uri == null) {
            throw new IOException("Cannot create image entry");
        }
        try (OutputStream out = resolver.openOutputStream(uri)) {
            // A Bitmap is re-encoded as JPEG at quality 100. Any other input is cast to File and
            // its bytes are copied as they are, so other types throw ClassCastException.
            if (image instanceof Bitmap) {
                ((Bitmap) image).compress(Bitmap.CompressFormat.JPEG, 100, out);
            } else {
                Files.copy(((File) image).toPath(), out);
            }
        }
        return uri;
    }
}
