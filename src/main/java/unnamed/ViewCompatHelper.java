/*
 * Picks one ViewCompatBaseImpl when the class loads and sends every static layer call through it:
 * the API 29 variant on SDK 29 or newer, the base one otherwise. The shared
 * translationAlphaProperty adapter is also built once here.
 */
package unnamed;

import android.graphics.Rect;
import android.os.Build;
import android.view.View;

public abstract class ViewCompatHelper {
    public static final AnimatedPropertyAdapter translationAlphaProperty;
    public static ViewCompatBaseImpl impl;

    static {
        // impl is public and not final, so anything that assigns it later changes where every
        // following setLayerBounds and setLayerPaint call goes.
        if (Build.VERSION.SDK_INT >= 29) {
            impl = new ViewCompatApi29Impl();
        } else {
            impl = new ViewCompatBaseImpl();
        }
        translationAlphaProperty = new AnimatedPropertyAdapter(Float.class, "translationAlpha", (byte) 7);
        new AnimatedPropertyAdapter(Rect.class, "clipBounds", (byte) 8);
    }

    public static void setLayerBounds(View view, int i, int i2, int i3, int i4) {
        impl.setLayerBounds(view, i, i2, i3, i4);
    }

    public static void setLayerPaint(View view, int i) {
        impl.setLayerPaint(view, i);
    }
}
