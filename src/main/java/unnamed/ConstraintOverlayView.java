/*
 * An abstract constraint helper that, when its styled attributes ask for it, copies its own
 * visibility and adds its elevation to each view it references once it is attached to a
 * ConstraintLayout. The flags are read once in init. Setting visibility or elevation calls
 * refreshLayout, and applyTo hands the parent to syncWithLayout. Subclasses supply updateLayout.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewParent;

import androidx.constraintlayout.widget.ConstraintLayout;

public abstract class ConstraintOverlayView extends ConstraintOverlayBase {

    /**
     * Set only from attribute index 6 in init, and false when no attributes are given.
     */
    public boolean applyVisibility;
    /**
     * Set only from attribute index 22 in init.
     */
    public boolean applyElevation;

    public abstract void updateLayout(LayoutWidget widget, int width, int height);

    public ConstraintOverlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final void applyTo(ConstraintLayout parent) {
        syncWithLayout(parent);
    }

    @Override
    public void init(AttributeSet attrs) {
        super.init(attrs);
        if (attrs != null) {
            // The TypedArray is recycled after the loop, so nothing may read from it later.
            TypedArray a = this.getContext().obtainStyledAttributes(attrs, LayoutStyleables.ATTRIBUTES);
            int attrCount = a.getIndexCount();
            for (int i = 0; i < attrCount; i++) {
                int attr = a.getIndex(i);
                // index 6 enables visibility sync, index 22 enables elevation sync
                if (attr == 6) {
                    applyVisibility = true;
                } else if (attr == 22) {
                    applyElevation = true;
                }
            }
            a.recycle();
        }
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();

        // Both flags false means attaching leaves the referenced views untouched.
        if (applyVisibility || applyElevation) {
            ViewParent parent = this.getParent();
            if (parent instanceof ConstraintLayout) {
                ConstraintLayout container = (ConstraintLayout) parent;
                int currentVisibility = getVisibility();
                float currentZ = getElevation();
                for (int i = 0; i < referencedIdCount; i++) {
                    int id = referencedIds[i];
                    // Views are looked up in the parent's map by id; ids with no view there are
                    // skipped.
                    View view = (View) container.a.get(id);
                    if (view != null) {
                        if (applyVisibility) {
                            view.setVisibility(currentVisibility);
                        }
                        // Elevation is added on top of the view's own translationZ, and only when
                        // positive. For example, helper elevation 4 and view translationZ 2 give
                        // 6.
                        if (applyElevation && currentZ > 0) {
                            view.setTranslationZ(view.getTranslationZ() + currentZ);
                        }
                    }
                }
            }
        }
    }

    @Override
    public void setElevation(float elevation) {
        super.setElevation(elevation);
        refreshLayout();
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        refreshLayout();
    }
}
