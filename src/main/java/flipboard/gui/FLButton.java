/*
 * A text button whose typeface and caps come from XML. The constructor takes a typeface name from
 * the button styleable, falling back to bold or normal from the Android textStyle attribute, and
 * applies it through the app session. After attachment it posts a HitAreaRunnable carrying the
 * button_hitPadding dimension to the main thread.
 */
package flipboard.gui;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

import flipboard.app.R;

import unnamed.AppSessionManager;
import unnamed.AttributionStyleable;
import unnamed.HitAreaRunnable;
import unnamed.TextButtonBase;
import unnamed.ViewUtils;

public class FLButton extends TextButtonBase {
    public FLButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        boolean bool = false;
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, 
                AttributionStyleable.STYLEABLE_BUTTON);
        // textAllCaps is read as raw text; a missing attribute parses as false.
        setAllCaps(Boolean.valueOf(attrs.getAttributeValue("http://schemas.android.com/apk/res/android", "textAllCaps")));
        String typeFace = typedArray.getString(0);
        typedArray.recycle();

        if (typeFace == null) {
            typeFace = attrs.getAttributeValue("http://schemas.android.com/apk/res/android", "textStyle");

            // Raw textStyle values 0x1 and 0x3 are the bold and bold|italic flags and select the
            // bold typeface. Anything else, including italic alone, selects normal.
            if (typeFace != null && (typeFace.equals("0x1") || typeFace.equals("0x3"))) {
                bool = true;
            }
            if (!bool) {
                typeFace = "normal";
            } else {
                typeFace = "bold";
            }
        }

        // The typeface lookup goes through AppSessionManager, so it is skipped in the layout
        // editor.
        if (!isInEditMode()) {
            AppSessionManager sum = AppSessionManager.instance;
            sum.getClass();
            setTypeface(sum.getTypefaceByName(typeFace));
        }

        ViewUtils.enableTextAntialiasing(getPaint());
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Only runs when the parent is a View; the runnable receives this button and the padding
        // in pixels.
        if (!isInEditMode() && 
            getParent() instanceof View) {
            int hitPadding = getResources().getDimensionPixelSize(R.dimen.button_hitPadding);
            AppSessionManager.instance.runOnMainRunnable(new HitAreaRunnable(this, hitPadding, (byte)1));
        }
    }
}
