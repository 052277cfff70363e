/*
 * Holds a single Bitmap in a final field, set once at construction.
 */
package unnamed;

import android.graphics.Bitmap;

public final class BitmapHolder
{
    public final Bitmap bitmap;
    public BitmapHolder(Bitmap bitmap)
    {
        this.bitmap = bitmap;
    }
}
