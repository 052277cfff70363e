/*
 * The component that outlives an activity's configuration changes: it builds the activity's
 * AppComponent and holds the retained lifecycle that is cleared when the activity finishes.
 */
package unnamed;

import android.app.Activity;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponent;

/**
 * One object serves as both the retained component and its own builder, so building hands back
 * this instance with its singleton component and lifecycle.
 */
public final class RetainedComponent implements ActivityRetainedComponent, ActivityRetainedComponentBuilder, GeneratedComponent,
        ActivityComponentManager.ActivityComponentBuilderEntryPoint, HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint {
    public final FlapServiceComponent singletonComponent;
    /**
     * The lifecycle is created once per instance, and getActivityRetainedLifecycle returns this
     * same object on every call.
     */
    public final RetainedLifecycleImpl lifecycle = new RetainedLifecycleImpl();

    public RetainedComponent(FlapServiceComponent singletonComponent) {
        this.singletonComponent = singletonComponent;
    }

    @Override
    public RetainedComponent savedStateHandleHolder(SavedStateHandleHolder holder) {
        // The holder is ignored, and the builder step returns this, as build does.
        return this;
    }

    @Override
    public RetainedComponent build() {
        return this;
    }

    @Override
    public ActivityComponentBuilder activityComponentBuilder() {
        // Each call makes a new AppComponent from the singleton component and this retained
        // component, so activity components built across configuration changes share one retained
        // component.
        return new AppComponent(singletonComponent, this);
    }

    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
        return lifecycle;
    }
}
