/*
 * Keeps a button tint list and tint mode for one text view, and applies them to that view's button
 * or check-mark drawable. It also reads the initial button drawable and tint from XML attributes.
 * The two apply methods and the attribute loader cast the same stored view to different types, so
 * the caller must pick the method that matches the view's real class. Tints are applied only when
 * a has-flag is set, so an explicit null tint list is different from no tint at all.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.CompoundButton;
import android.widget.TextView;

public final class CompoundButtonTintHelper {
    public final TextView view;
    public boolean pending;
    public ColorStateList buttonTintList = null;
    public PorterDuff.Mode buttonTintMode = null;
    /**
     * The apply methods copy buttonTintList only while this is true, so a null list is applied
     * only when this flag is set.
     */
    public boolean hasButtonTint = false;
    public boolean hasButtonTintMode = false;

    public CompoundButtonTintHelper(TextView view) {
        this.view = view;
    }

    public void applyButtonTint() {
        // Throws ClassCastException unless the view is a CompoundButton.
        CompoundButton compoundButton = (CompoundButton) view;
        Drawable drawable = compoundButton.getButtonDrawable();
        if (drawable == null) {
            return;
        }
        if (hasButtonTint || hasButtonTintMode) {
            // mutate gives the drawable its own state, so tinting it does not change other
            // drawables loaded from the same resource.
            Drawable mutateDrawable = drawable.mutate();
            if (hasButtonTint) {
                mutateDrawable.setTintList(buttonTintList);
            }
            if (hasButtonTintMode) {
                mutateDrawable.setTintMode(buttonTintMode);
            }
            // Syncing the state right away makes a stateful tint list show the color for the
            // button's current drawable state, without waiting for the next state change.
            if (mutateDrawable.isStateful()) {
                mutateDrawable.setState(compoundButton.getDrawableState());
            }
            // Reinstalls the tinted drawable so the button refreshes with it.
            compoundButton.setButtonDrawable(mutateDrawable);
        }
    }

    public void applyCheckMarkTint() {
        // Same steps as applyButtonTint, but on the check mark of a CheckableTextView; any other
        // view type throws ClassCastException.
        CheckableTextView checkedTextView = (CheckableTextView) view;
        Drawable drawable = checkedTextView.getCheckMarkDrawable();
        if (drawable == null) {
            return;
        }
        if (hasButtonTint || hasButtonTintMode) {
            Drawable mutateDrawable = drawable.mutate();
            if (hasButtonTint) {
                mutateDrawable.setTintList(buttonTintList);
            }
            if (hasButtonTintMode) {
                mutateDrawable.setTintMode(buttonTintMode);
            }
            if (mutateDrawable.isStateful()) {
                mutateDrawable.setState(checkedTextView.getDrawableState());
            }
            checkedTextView.setCheckMarkDrawable(mutateDrawable);
        }
    }

    public void loadFromAttributes(AttributeSet attrs, int defStyleAttr) {
        CompoundButton compoundButton = (CompoundButton) view;
        Context context = compoundButton.getContext();
        int[] styleable = StyleableArrays.COMPOUND_BUTTON;
        StyledAttributes styledAttributes = StyledAttributes.obtain(defStyleAttr, 0, context, attrs, styleable);
        TypedArray typedArray = (TypedArray) styledAttributes.typedArray;
        ViewCompatUtils.saveAttributeData(compoundButton, compoundButton.getContext(), styleable, attrs, (TypedArray) styledAttributes.typedArray, defStyleAttr);
        try {
            boolean buttonDrawableSet = false;
            // Index 1 is tried first. A resource id of 0, or a resource that cannot be found,
            // leaves buttonDrawableSet false, so index 0 is tried next.
            if (typedArray.hasValue(1)) {
                int resourceId = typedArray.getResourceId(1, 0);
                if (resourceId != 0) {
                    try {
                        compoundButton.setButtonDrawable(DrawableLoader.load(resourceId, compoundButton.getContext()));
                        buttonDrawableSet = true;
                    } catch (Resources.NotFoundException unused) {
                        // fall back to the drawable at index 0
                    }
                }
            }
            // This fallback has no catch around it, so a missing resource here propagates after
            // the finally block recycles.
            if (!buttonDrawableSet && typedArray.hasValue(0)) {
                int resourceId2 = typedArray.getResourceId(0, 0);
                if (resourceId2 != 0) {
                    compoundButton.setButtonDrawable(DrawableLoader.load(resourceId2, compoundButton.getContext()));
                }
            }
            if (typedArray.hasValue(2)) {
                compoundButton.setButtonTintList(styledAttributes.getColorStateList(2));
            }
            if (typedArray.hasValue(3)) {
                // The stored int is read with -1 when absent, and null is the fallback mode given
                // to the parser.
                compoundButton.setButtonTintMode(DrawableUtils.parseTintMode(typedArray.getInt(3, -1), null));
            }
        } finally {
            // Recycling in finally releases the styled attributes even when loading a drawable
            // throws.
            styledAttributes.recycle();
        }
    }
}
