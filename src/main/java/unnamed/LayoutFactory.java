/*
 * Static helpers that create a BoringLayout with plain line spacing and a new EditorBoundsInfo
 * builder.
 */
package unnamed;

import android.text.BoringLayout;
import android.text.Layout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.inputmethod.EditorBoundsInfo;

public abstract class LayoutFactory
{
    public static BoringLayout createBoringLayout(CharSequence charSequence, TextPaint textPaint, int width, Layout.Alignment alignment, BoringLayout.Metrics metrics, boolean includePad, TextUtils.TruncateAt truncateAt, int ellipsizedWidth) 
    {
        // A spacing multiplier of 1 and an extra of 0 keep the font's natural line height, and the
        // trailing true enables fallback line spacing.
        return new BoringLayout(charSequence, textPaint, width, alignment, 1.0f, 0.0f, metrics, includePad, truncateAt, ellipsizedWidth, true);
    }
    
    public static EditorBoundsInfo.Builder newEditorBoundsBuilder() 
    {
        return new EditorBoundsInfo.Builder();
    }
}
