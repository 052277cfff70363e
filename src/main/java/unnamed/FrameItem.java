/*
 * One frame of a capture: its values as a bundle and an optional bitmap stored under IMAGE_KEY.
 */
package unnamed;

import android.graphics.Bitmap;
import android.os.Bundle;

public class FrameItem {
    public static final String IMAGE_KEY = "a";

    public final Bundle values;
    public Bitmap bitmap;

    public FrameItem(Bundle values, Bitmap bitmap) {
        this.values = values;
        this.bitmap = bitmap;
    }

    public Bundle toBundle() {
        return new Bundle(values);
    }
}
