/*
 * Pairs a view with a lifecycle provider and reports that provider as its lifecycle; volatile
 * makes a reassignment visible on any thread.
 */
package unnamed;

import android.view.View;

public final class ViewLifecycleHolder implements LifecycleOwner {
    public final View view;
    public volatile LifecycleProvider provider;

    public ViewLifecycleHolder(View view, LifecycleProvider lifecycleProvider) {
        this.view = view;
        this.provider = lifecycleProvider;
    }

    @Override
    public final Lifecycle getLifecycle() {
        return this.provider;
    }
}
