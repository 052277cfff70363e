/*
 * On API 28 and up, unless weight is -1, re-weights the loaded typeface, taking italic from bit 2
 * of style. Nothing more happens unless the iz helper's n flag is set; otherwise the typeface is
 * stored in l. If the view still exists, the typeface is posted to it when attached and applied
 * directly otherwise.
 */
package unnamed;

import android.graphics.Typeface;
import android.os.Build;
import android.widget.TextView;

import java.lang.ref.WeakReference;

/**
 * Applies a loaded {@link Typeface} to a weakly referenced {@link TextView}.
 */
public final class FontRequestCallback extends MetricsLogger {

    public final WeakReference textViewRef;
    public final iz textHelper;
    public final int weight;
    public final int style;

    public FontRequestCallback(iz textHelper, int weight, int style, WeakReference textViewRef) {
        this.textHelper = textHelper;
        this.weight = weight;
        this.style = style;
        this.textViewRef = textViewRef;
    }

    @Override
    public final void K(Typeface typeface) {
        if(Build.VERSION.SDK_INT >= 28) {
            int weight = this.weight;
            if(weight != -1) {
                typeface = tw.d(typeface, weight, (this.style & 2) != 0);
            }
        }
        iz textHelper = this.textHelper;
        if(textHelper.n) {
            textHelper.l = typeface;
            TextView textView = (TextView)this.textViewRef.get();
            if(textView != null) {
                int helperStyle = textHelper.j;
                if(textView.isAttachedToWindow()) {
                    textView.post(new ez((byte) 0, helperStyle, textView, typeface));
                    return;
                }
                textHelper.d(textView, typeface, helperStyle);
            }
        }
    }
}
