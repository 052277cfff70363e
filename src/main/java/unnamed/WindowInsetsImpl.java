/*
 * Wraps platform WindowInsets and caches their stable insets as an InsetsValue. The consume
 * methods return new wrappers around the platform's consumed copies, and isConsumed reads the
 * platform object directly.
 */
package unnamed;

import android.view.WindowInsets;

public class WindowInsetsImpl extends BaseWindowInsetsImpl {
    public InsetsValue stableInsets = null;

    public WindowInsetsImpl(WindowInsetsWrapper wrapper, WindowInsets windowInsets) {
        super(wrapper, windowInsets);
    }

    public WindowInsetsImpl(WindowInsetsWrapper wrapper, WindowInsetsImpl windowInsetsImpl) {
        super(wrapper, windowInsetsImpl);
        // The copy carries over the cached stable insets, including one set through
        // setStableInsets, instead of recomputing them.
        this.stableInsets = windowInsetsImpl.stableInsets;
    }

    @Override
    public WindowInsetsWrapper consumeStableInsets() {
        return WindowInsetsWrapper.wrap(null, this.insets.consumeStableInsets());
    }

    @Override
    public WindowInsetsWrapper consumeSystemWindowInsets() {
        return WindowInsetsWrapper.wrap(null, this.insets.consumeSystemWindowInsets());
    }

    // Computed lazily from the platform insets and cached.
    @Override
    public final InsetsValue getStableInsets() {
        if (this.stableInsets == null) {
            WindowInsets windowInsets = this.insets;
            this.stableInsets = InsetsValue.of(windowInsets.getStableInsetLeft(), windowInsets.getStableInsetTop(), windowInsets.getStableInsetRight(), windowInsets.getStableInsetBottom());
        }
        return this.stableInsets;
    }

    @Override
    public boolean isConsumed() {
        return this.insets.isConsumed();
    }

    @Override
    public void setStableInsets(InsetsValue insetsValue) {
        // A value set here replaces the platform figures in getStableInsets; setting null makes
        // the next call recompute them.
        this.stableInsets = insetsValue;
    }
}
