/*
 * Builds view models along one of two paths, chosen by the kind byte fixed at construction. Kind 0
 * reads a singleton component from a component context and returns a CacheClearingAction around
 * it. Any other kind builds sixteen service factories from a component, looks up the requested
 * class both in that factory table and in a class registry, and returns the instance from
 * whichever single source supplies it, raising an error when neither or both do. The view model it
 * returns also gets a closeable added that runs the guard's main-thread check when its closeables
 * are closed.
 */
package unnamed;

import java.io.Closeable;

public final class ViewModelCreator implements ViewModelFactory {
    /**
     * Selects the branch in create: 0 for the component-context path, any other value for the
     * service-factory path; it also fixes which type owner must have.
     */
    public final byte kind;
    /**
     * Cast to ComponentContext when kind is 0 and to CanvasTransform otherwise, so a mismatched
     * owner and kind fail with ClassCastException inside create.
     */
    public final Object owner;

    public ViewModelCreator(Object obj, byte kind) {
        this.kind = kind;
        this.owner = obj;
    }

    @Override
    public final BaseViewModel2 create(Class cls, ViewModelCreationExtras extras) {
        switch (this.kind) {
            case 0:
                // The extras are wrapped with flag byte 7 and false before being handed to the
                // action.
                ViewFlag extras2 = new ViewFlag(extras, (byte) 7, false);
                FlapServiceComponent component = ((FlapServiceComponent) (ServiceEntryPoint) EntryPointAccessor.get((ComponentContext) this.owner, ServiceEntryPoint.class)).singletonComponent;
                ServiceHolder serviceHolder = new ServiceHolder(component);
                return new CacheClearingAction(serviceHolder, extras2);
            default:
                MainThreadSetGuard mainThreadSetGuard = new MainThreadSetGuard();
                CanvasTransform canvasTransform = (CanvasTransform) this.owner;
                // Fails early on missing extras, since the assisted creation callback is read from
                // extras.map further down.
                ToastUtils.checkNotNull(extras);
                FlapServiceComponent component2 = (FlapServiceComponent) canvasTransform.component;
                ViewModelBindings viewModelBindings = new ViewModelBindings();
                // All sixteen factories share component2 and the byte 1 and differ only by their
                // index, from 0 for loginFactory to 15 for yu9Factory.
                viewModelBindings.loginFactory = new ServiceFactory(component2, 0, (byte) 1);
                viewModelBindings.stateFactory = new ServiceFactory(component2, 1, (byte) 1);
                viewModelBindings.commentFactory = new ServiceFactory(component2, 2, (byte) 1);
                viewModelBindings.flowFactory = new ServiceFactory(component2, 3, (byte) 1);
                viewModelBindings.profileFactory = new ServiceFactory(component2, 4, (byte) 1);
                viewModelBindings.c42Factory = new ServiceFactory(component2, 5, (byte) 1);
                viewModelBindings.followFactory = new ServiceFactory(component2, 6, (byte) 1);
                viewModelBindings.gj3Factory = new ServiceFactory(component2, 7, (byte) 1);
                viewModelBindings.contentFactory = new ServiceFactory(component2, 8, (byte) 1);
                viewModelBindings.io5Factory = new ServiceFactory(component2, 9, (byte) 1);
                viewModelBindings.inviteFactory = new ServiceFactory(component2, 10, (byte) 1);
                viewModelBindings.zy5Factory = new ServiceFactory(component2, 11, (byte) 1);
                viewModelBindings.mentionFactory = new ServiceFactory(component2, 12, (byte) 1);
                viewModelBindings.t08Factory = new ServiceFactory(component2, 13, (byte) 1);
                viewModelBindings.sectionFactory = new ServiceFactory(component2, 14, (byte) 1);
                viewModelBindings.yu9Factory = new ServiceFactory(component2, 15, (byte) 1);
                // The bindings go through AppPrefsHub.build and are cast back, and the map below
                // reads the factories from this returned object rather than the local one.
                ViewModelBindings viewModelBindings2 = (ViewModelBindings) ((ViewModelComponent) AppPrefsHub.build(ViewModelComponent.class, viewModelBindings));
                // Sixteen matches the number of put calls that follow; the check rejects a
                // negative expected size before the builder is sized.
                SizeChecks.checkNonNegative(16, "expectedSize");
                MapBuilder mapBuilder = new MapBuilder(16);
                mapBuilder.put("g7", viewModelBindings2.loginFactory);
                mapBuilder.put("jc", viewModelBindings2.stateFactory);
                mapBuilder.put("gd1", viewModelBindings2.commentFactory);
                mapBuilder.put("ay1", viewModelBindings2.flowFactory);
                mapBuilder.put("jy1", viewModelBindings2.profileFactory);
                mapBuilder.put("c42", viewModelBindings2.c42Factory);
                mapBuilder.put("g42", viewModelBindings2.followFactory);
                mapBuilder.put("gj3", viewModelBindings2.gj3Factory);
                mapBuilder.put("wp3", viewModelBindings2.contentFactory);
                mapBuilder.put("io5", viewModelBindings2.io5Factory);
                mapBuilder.put("wy5", viewModelBindings2.inviteFactory);
                mapBuilder.put("zy5", viewModelBindings2.zy5Factory);
                mapBuilder.put("ce6", viewModelBindings2.mentionFactory);
                mapBuilder.put("t08", viewModelBindings2.t08Factory);
                mapBuilder.put("sm8", viewModelBindings2.sectionFactory);
                mapBuilder.put("yu9", viewModelBindings2.yu9Factory);
                // The provider is looked up under the requested class's name; a null result means
                // the factory table offers no plain provider for it.
                ProviderEntry providerEntry = (ProviderEntry) mapBuilder.build(true).get(cls.getName());
                ClassKey classKey = ClassRoutingViewModelFactory.DEFAULT_CALLBACK;
                // The assisted creation callback, if the caller supplied one, sits in the extras
                // under the default callback key; null means none was given.
                ActionHandler3 actionHandler3 = (ActionHandler3) extras.map.get(classKey);
                ViewModelComponent viewModelComponent = (ViewModelComponent) AppPrefsHub.build(ViewModelComponent.class, viewModelBindings);
                viewModelComponent.getClass();
                // The outcome depends on the registry entry, the provider and the callback: with
                // no entry, a callback is an error, no provider is an error, and otherwise the
                // provider builds the instance; with an entry, a provider is a conflict, no
                // callback is an error, and otherwise the callback builds it.
                Object obj = ClassRegistry.registry.get(cls);
                if (obj == null) {
                    if (actionHandler3 != null) {
                        ConfigDispatcher.throwIllegalStateWithValues(cls.getName(), "Found creation callback but class ", " does not have an assisted factory specified in @HiltViewModel.");
                        return null;
                    } else if (providerEntry == null) {
                        ConfigDispatcher.throwIllegalStateWithValues(cls.getName(), "Expected the @HiltViewModel-annotated class ", " to be available in the multi-binding of @HiltViewModelMap but none was found.");
                        return null;
                    } else {
                        obj = providerEntry.get();
                    }
                } else if (providerEntry != null) {
                    Errors.reportConflict(cls.getName(), "Found the @HiltViewModel-annotated class ", " in both the multi-bindings of @HiltViewModelMap and @HiltViewModelAssistedMap.");
                    return null;
                } else if (actionHandler3 == null) {
                    ConfigDispatcher.throwIllegalStateWithValues(cls.getName(), "Found @HiltViewModel-annotated class ", " using @AssistedInject but no creation callback was provided in CreationExtras.");
                    return null;
                } else {
                    // The registry entry itself is passed to the callback, and whatever the
                    // callback returns becomes the view model.
                    obj = actionHandler3.handle(obj);
                }
                // The method reference ties the guard's main-thread check to the view model's
                // closeable registry.
                Closeable closeable = mainThreadSetGuard::verifyMainThreadEmpty;
                BaseViewModel2 viewModel = (BaseViewModel2) obj;
                CloseableRegistry closeableRegistry = viewModel.closeables;
                // If the registry is already closed, the closeable is closed straight away instead
                // of being stored.
                if (closeableRegistry.closed) {
                    CloseableRegistry.closeSilently(closeable);
                } else {
                    // The add is done while holding the registry's own lock object.
                    synchronized (closeableRegistry.lock) {
                        closeableRegistry.closeables.add(closeable);
                    }
                }
                return viewModel;
        }
    }
}
