/*
 * Chooses a creator for each ViewModel class. Classes present as keys in customFactories are built
 * by a ViewModelCreator over the dependency graph, and every other class goes to fallbackFactory.
 * The one-argument create serves only fallback classes, because routed classes need creation
 * extras and reach Errors.fail instead.
 */
package unnamed;

public final class ClassRoutingViewModelFactory implements ModelFactory {
    public final ClassKeyedMap customFactories;
    public final ModelFactory fallbackFactory;
    public final ViewModelCreator defaultFactory;

    public static final FactoryLambda DEFAULT_CALLBACK = new FactoryLambda((byte) 25);

    public ClassRoutingViewModelFactory(ClassKeyedMap map, ModelFactory factory, DependencyGraph router) {
        this.customFactories = map;
        this.fallbackFactory = factory;
        this.defaultFactory = new ViewModelCreator(router, (byte) 1);
    }

    @Override
    public final BaseModel create(Class aClass, ExtrasBundle creationExtras) {
        // Only key presence matters here; this class never reads the map's values.
        if (this.customFactories.containsKey(aClass)) {
            ViewModelCreator creator = this.defaultFactory;
            return creator.create(aClass, creationExtras);
        }
        return this.fallbackFactory.create(aClass, creationExtras);
    }

    @Override // unnamed.ModelFactory
    public final BaseModel create(Class aClass) {
        if (!this.customFactories.containsKey(aClass)) {
            return this.fallbackFactory.create(aClass);
        }
        Errors.fail("`Factory.create(String, CreationExtras)` is not implemented. You may need to override the method and provide a custom implementation. Note that using `Factory.create(String)` is not supported and considered an error.");
        return null;
    }
}
