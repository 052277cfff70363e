/*
 * Answers inset queries directly from the platform WindowInsets. Each type index is translated
 * through InsetsTypeMapper, and the result is wrapped as an InsetsValue.
 */
package unnamed;

import android.graphics.Insets;
import android.view.View;
import android.view.WindowInsets;

public class InsetsApi30 extends InsetsApi29 {
    /**
     * Shared instance built from TypeHelper.consumedWindowInsets, with null as the owning
     * InsetsCompat.
     */
    public static final InsetsCompat emptyInsets = InsetsCompat.build(null, TypeHelper.consumedWindowInsets());

    public InsetsApi30(InsetsCompat insetsCompat, WindowInsets windowInsets) {
        super(insetsCompat, windowInsets);
    }

    public InsetsApi30(InsetsCompat insetsCompat, InsetsApi30 insets) {
        super(insetsCompat, insets);
    }

    @Override
    public InsetsValue getInsets(int i) {
        Insets insets;
        insets = this.platformInsets.getInsets(InsetsTypeMapper.toPlatformType(i));
        return InsetsValue.fromInsets(insets);
    }

    @Override
    public InsetsValue getInsetsIgnoringVisibility(int i) {
        Insets insets;
        insets = this.platformInsets.getInsetsIgnoringVisibility(InsetsTypeMapper.toPlatformType(i));
        return InsetsValue.fromInsets(insets);
    }

    @Override
    public void onViewAttached(View view) {}

    @Override
    public boolean isVisible(int i) {
        return this.platformInsets.isVisible(InsetsTypeMapper.toPlatformType(i));
    }
}
