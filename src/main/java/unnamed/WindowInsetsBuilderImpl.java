/*
 * Builds compat insets on top of the platform WindowInsets.Builder. Each typed setter converts its
 * value to platform insets and stores it in the platform builder. build then applies pending
 * insets, wraps the platform result, and copies the base class's per-type insets, UI visibility
 * and root insets onto it.
 */
package unnamed;

import android.view.WindowInsets;

public class WindowInsetsBuilderImpl extends InsetsBuilderBase {
    public final WindowInsets.Builder builder;

    public WindowInsetsBuilderImpl() {
        this.builder = InsetsBuilders.create();
    }

    /**
     * Starts from the platform form of the given insets when one exists, and from an empty builder
     * otherwise, so insets without a platform form can still be copied.
     */
    public WindowInsetsBuilderImpl(CompatInsets arg2) {
        super(arg2);
        WindowInsets.Builder windowInsets2;
        WindowInsets windowInsets = arg2.toWindowInsets();
        if (windowInsets != null) {
            windowInsets2 = InsetsBuilders.fromInsets(windowInsets);
        } else {
            windowInsets2 = InsetsBuilders.create();
        }
        this.builder = windowInsets2;
    }

    @Override
    public CompatInsets build() {
        // Runs before the platform build, so whatever it sets on the builder is part of the built
        // insets.
        this.applyPendingInsets();
        final CompatInsets result = CompatInsets.wrap(null, this.builder.build());
        final InsetsValue[] typeInsets = this.insetsByType;
        final InsetsImpl impl = result.impl;
        // These settings go onto the wrapped implementation after wrapping, so they are not part
        // of the platform object itself.
        impl.setOverriddenInsets(typeInsets);
        impl.setStableInsets(null);
        impl.setUiVisibility(this.uiVisibility);
        impl.setRootInsets(this.rootInsets);
        return result;
    }

    @Override
    public void setMandatorySystemGestureInsets(final InsetsValue o) {
        this.builder.setMandatorySystemGestureInsets(o.toPlatformInsets());
    }

    @Override
    public void setStableInsets(final InsetsValue o) {
        this.builder.setStableInsets(o.toPlatformInsets());
    }

    @Override
    public void setSystemGestureInsets(final InsetsValue o) {
        this.builder.setSystemGestureInsets(o.toPlatformInsets());
    }

    @Override
    public void setSystemWindowInsets(final InsetsValue o) {
        this.builder.setSystemWindowInsets(o.toPlatformInsets());
    }

    @Override
    public void setTappableElementInsets(final InsetsValue o) {
        this.builder.setTappableElementInsets(o.toPlatformInsets());
    }
}
