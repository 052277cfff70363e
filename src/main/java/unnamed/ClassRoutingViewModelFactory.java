/*
 * Chooses a creator for each ViewModel class. Classes present as keys in customFactories are built
 * by a ViewModelCreator over the dependency graph, and every other class goes to fallbackFactory.
 * The one-argument create serves only fallback classes, because routed classes need creation
 * extras and reach an IllegalStateException instead.
 */
package unnamed;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.viewmodel.CreationExtras;

import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;

import java.util.Map;

public final class ClassRoutingViewModelFactory implements ViewModelProvider.Factory {
    public final Map customFactories;
    public final ViewModelProvider.Factory fallbackFactory;
    public final ViewModelCreator defaultFactory;

    public static final CreationExtras.Key DEFAULT_CALLBACK = HiltViewModelFactory.CREATION_CALLBACK_KEY;

    public ClassRoutingViewModelFactory(Map map, ViewModelProvider.Factory factory, ComponentFactories router) {
        this.customFactories = map;
        this.fallbackFactory = factory;
        this.defaultFactory = new ViewModelCreator(router, (byte) 1);
    }

    @Override
    public final ViewModel create(Class aClass, CreationExtras creationExtras) {
        // Only key presence matters here; this class never reads the map's values.
        if (this.customFactories.containsKey(aClass)) {
            ViewModelCreator creator = this.defaultFactory;
            return creator.create(aClass, creationExtras);
        }
        return this.fallbackFactory.create(aClass, creationExtras);
    }

    @Override
    public final ViewModel create(Class aClass) {
        if (!this.customFactories.containsKey(aClass)) {
            return this.fallbackFactory.create(aClass);
        }
        Errors.illegalState("`Factory.create(String, CreationExtras)` is not implemented. You may need to override the method and provide a custom implementation. Note that using `Factory.create(String)` is not supported and considered an error.");
        return null;
    }
}
