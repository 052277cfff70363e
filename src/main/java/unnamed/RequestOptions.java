/*
 * Size, crop, priority and bitmap format of one image request.
 */
package unnamed;

import android.graphics.Bitmap;

public final class RequestOptions {
    public int targetWidth;
    public int targetHeight;
    public boolean hasSize;
    public boolean centerCrop;
    public boolean centerInside;
    public int gravity;
    public LoadPriority priority;
    public Bitmap.Config config;
}
