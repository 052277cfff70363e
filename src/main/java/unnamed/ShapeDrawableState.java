/*
 * Holds the shared drawing state for a ShapeDrawable: shape model and appearance, fill, stroke and
 * tint colors, scale, alpha, bounds, radius and shadow settings. The copy constructor duplicates
 * another state. newDrawable creates a ShapeDrawable from this state with its shape and stroke
 * flags set dirty.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

public class ShapeDrawableState extends Drawable.ConstantState {

    public ShaderBuilder shapeModel;

    public ShapeAppearance shapeAppearance;
    public float strokeWidth;
    public ColorStateList fillColors = null;
    public ColorStateList strokeColors = null;
    public ColorStateList tintColors = null;
    public PorterDuff.Mode tintMode = PorterDuff.Mode.SRC_IN;
    public float scaleX = 1f;
    public float scaleY = 1f;

    public int alpha = 255;

    public Rect bounds = null;
    public float radius = 0f;
    public float elevation = 0f;
    public int shadowColor = Color.TRANSPARENT;
    public int blendMode = 0;

    public Paint.Style paintStyle = Paint.Style.FILL_AND_STROKE;

    public ShapeDrawableState(ShaderBuilder shapeModel) {
        this.shapeModel = shapeModel;
        shapeAppearance = null;
    }

    /**
     * Copies every field by reference except bounds, which gets its own Rect, so changing one
     * state's bounds leaves the other's alone; color lists, shape model and appearance stay
     * shared. A null source bounds stays null.
     */
    public ShapeDrawableState(ShapeDrawableState orig) {
        shapeModel = orig.shapeModel;
        shapeAppearance = orig.shapeAppearance;
        strokeWidth = orig.strokeWidth;
        fillColors = orig.fillColors;
        strokeColors = orig.strokeColors;
        tintMode = orig.tintMode;
        tintColors = orig.tintColors;
        alpha = orig.alpha;
        scaleX = orig.scaleX;
        blendMode = orig.blendMode;
        scaleY = orig.scaleY;
        radius = orig.radius;
        elevation = orig.elevation;
        shadowColor = orig.shadowColor;
        paintStyle = orig.paintStyle;
        if (orig.bounds != null) {
            this.bounds = new Rect(orig.bounds);
        }
    }

    @Override
    public int getChangingConfigurations() {
        // Always returns 0, whatever colors or tint the state holds.
        return 0;
    }

    @Override
    public Drawable newDrawable() {
        // Passes this state object itself, so every drawable made from it starts from the same
        // state.
        final ShapeDrawable drawable = new ShapeDrawable(this);
        drawable.shapeDirty = true;
        drawable.strokeDirty = true;
        return drawable;
    }
}
