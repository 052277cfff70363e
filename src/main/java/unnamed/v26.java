/*
 * A radio button using the Material radio-button style that reads button tint, ripple color and a
 * theme-colors flag from styled attributes in its constructor. With the flag on and no tint set,
 * attaching to a window installs a four-state tint built from theme colors. That tint is built
 * once and cached in materialTintList.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.DrawableWrapper;
import android.graphics.drawable.RippleDrawable;
import android.util.AttributeSet;

import flipboard.app.R;

public final class v26 extends py {
    public ColorStateList materialTintList;
    public boolean useMaterialThemeColors;

    public v26(Context context, AttributeSet attrs) {
        // The context is wrapped with the radio-button style attribute and default style before
        // the superclass sees it, so getContext below returns the themed context.
        super(FlowUtils.wrapContext(context, attrs, R.attr.radioButtonStyle, R.style.Widget_MaterialComponents_CompoundButton_RadioButton), attrs);
        Context themedContext = getContext();
        TypedArray a = AlertBuilderFactory.obtain(themedContext, attrs, StyleableHolder.MATERIAL_RADIO_BUTTON, R.attr.radioButtonStyle, R.style.Widget_MaterialComponents_CompoundButton_RadioButton, new int[0]);
        // Index 0 sets the button tint and index 1 the ripple color, each only when present; index
        // 2 is the flag and defaults to false.
        if (a.hasValue(0)) {
            setButtonTintList(CommonUtils.getColorStateListOrResource(themedContext, a, 0));
        }
        if (a.hasValue(1)) {
            setRippleColor(CommonUtils.getColorStateListOrResource(themedContext, a, 1));
        }
        this.useMaterialThemeColors = a.getBoolean(2, false);
        // Recycled after the last read, so the TypedArray must not be used after this.
        a.recycle();
    }

    private void setRippleColor(ColorStateList rippleColor) {
        if (rippleColor != null) {
            Drawable background = getBackground();
            // Unwraps one DrawableWrapper layer so a wrapped RippleDrawable still gets the color;
            // any other background is left unchanged.
            if (background instanceof DrawableWrapper) {
                background = ((DrawableWrapper) background).getDrawable();
            }
            if (background instanceof RippleDrawable) {
                ((RippleDrawable) background).setColor(rippleColor);
            }
        }
    }

    private ColorStateList getMaterialThemeColorsTintList() {
        // Built on first use and reused afterwards, so later theme changes do not rebuild it.
        if (this.materialTintList == null) {
            int[] colorStates = new int[4];
            int colorControlActivated = AppStateFlags.resolveColor(getContext(), LayoutUtils.getThemeAttr(this, R.attr.colorControlActivated));
            int colorOnSurface = AppStateFlags.resolveColor(getContext(), LayoutUtils.getThemeAttr(this, R.attr.colorOnSurface));
            int colorSurface = AppStateFlags.resolveColor(getContext(), LayoutUtils.getThemeAttr(this, R.attr.colorSurface));
            // Entries line up with COLOR_STATES by index; each mixes colorSurface with
            // colorControlActivated at 1.0 or with colorOnSurface at 0.54 and 0.38.
            colorStates[0] = AppStateFlags.blend(1.0f, colorSurface, colorControlActivated);
            colorStates[1] = AppStateFlags.blend(0.54f, colorSurface, colorOnSurface);
            colorStates[2] = AppStateFlags.blend(0.38f, colorSurface, colorOnSurface);
            colorStates[3] = AppStateFlags.blend(0.38f, colorSurface, colorOnSurface);
            this.materialTintList = new ColorStateList(COLOR_STATES, colorStates);
        }
        return this.materialTintList;
    }

    public void setUseMaterialThemeColors(boolean useMaterialThemeColors) {
        this.useMaterialThemeColors = useMaterialThemeColors;
        if (useMaterialThemeColors) {
            setButtonTintList(getMaterialThemeColorsTintList());
        } else {
            // Turning the flag off clears any tint, including one read from the attributes.
            setButtonTintList(null);
        }
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Installs the theme tint only when none is set, so a tint from the attributes or an
        // earlier call is kept.
        if (this.useMaterialThemeColors && getButtonTintList() == null) {
            setUseMaterialThemeColors(true);
        }
    }

    /**
     * Four state sets matched in order against the colors; a negated id means that state must be
     * absent.
     */
    public static final int[][] COLOR_STATES = {new int[]{16842910, 16842912}, new int[]{16842910, -16842912}, new int[]{-16842910, 16842912}, new int[]{-16842910, -16842912}};
}
