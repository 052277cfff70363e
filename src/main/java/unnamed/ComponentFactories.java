/*
 * Builder and component of the view models: maps each view-model class to the service factory
 * that creates it from the service component.
 */
package unnamed;

import androidx.lifecycle.SavedStateHandle;

import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.internal.GeneratedComponent;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * The three builder methods return this without storing their argument, so a single instance acts
 * as builder, component and factories entry point, and the saved-state handle and lifecycle are
 * dropped.
 */
public final class ComponentFactories implements ViewModelComponentBuilder, ViewModelComponent, GeneratedComponent,
        HiltViewModelFactory.ViewModelFactoriesEntryPoint {
    /** The view-model classes in the order of their ServiceFactory index. */
    public static final Class<?>[] VIEW_MODELS = {LoginViewModel.class, StateViewModel.class, CommentThreadController.class,
            FlowHolder.class, ProfileViewModel.class, BoardViewModel.class, FollowTopicsViewModel.class, BranchLinkViewModel.class,
            ContentViewModel.class, CommentListViewModel.class, InviteViewModel.class, InviteOptionsViewModel.class,
            MentionInputViewModel.class, BranchShareViewModel.class, SectionState.class, BranchInviteViewModel.class};
    public final FlapServiceComponent component;
    public final RetainedComponent retainedComponent;

    public ComponentFactories(FlapServiceComponent component, RetainedComponent retainedComponent) {
        this.component = component;
        this.retainedComponent = retainedComponent;
    }

    @Override
    public ComponentFactories savedStateHandle(SavedStateHandle handle) {
        return this;
    }

    @Override
    public ComponentFactories viewModelLifecycle(ViewModelLifecycle lifecycle) {
        return this;
    }

    @Override
    public ComponentFactories build() {
        return this;
    }

    @Override
    public Map getHiltViewModelMap() {
        // A fresh map is built on every call. Each class is paired with a ServiceFactory whose
        // index is its position in VIEW_MODELS; for example, InviteViewModel at position 10 gets
        // index 10. Reordering or inserting into the array shifts the index every later class
        // receives.
        Map<Class<?>, ServiceFactory> map = new HashMap<>();
        for (int i = 0; i < VIEW_MODELS.length; i++) {
            // Each factory gets the same service component; retainedComponent is not passed on.
            map.put(VIEW_MODELS[i], new ServiceFactory(component, i, (byte) 1));
        }
        return map;
    }

    /**
     * Returns the immutable empty map, so no view-model class gets an assisted factory from this
     * component.
     */
    @Override
    public Map<Class<?>, Object> getHiltViewModelAssistedMap() {
        return Collections.emptyMap();
    }
}
