/*
 * Extends BuiltInsBase with a customizer that is created lazily and serves as both the package
 * fragment provider and the additional class parts provider. The constructor builds the built-ins
 * module eagerly for FROM_CLASS_LOADER and FALLBACK, but not for FROM_DEPENDENCIES. getClassNames
 * adds a BuiltInClassFactory for that module to the inherited names.
 */
package unnamed;

import kotlin.reflect.KProperty;

public final class JvmBuiltInsPackageFragment extends BuiltInsBase {
    /**
     * Property metadata passed as the key when getCustomizer reads the lazy value.
     */
    public static final KProperty[] properties = {
        new PropertyGetterImpl(
                JvmBuiltInsPackageFragment.class,
                "customizer",
                "getCustomizer()Lorg/jetbrains/kotlin/builtins/jvm/JvmBuiltInsCustomizer;",
                0
        )
    };
    public final LazyStorageValue customizerHolder;
    public BuiltInsSettings settings;

    public JvmBuiltInsPackageFragment(StorageManager storageManager, BuiltInsKind mode) {
        super(storageManager);
        // A null mode fails here with NullPointerException, before any field is set.
        mode.getClass();
        MultiLambda factory = new MultiLambda(this, storageManager, (byte) 19);
        // The factory runs on the first getCustomizer call and its result is kept in the lazy
        // value, so the customizer is built once.
        this.customizerHolder = new LazyStorageValue(storageManager, factory);
        switch (mode) {
            case FROM_DEPENDENCIES:
                break;
            case FROM_CLASS_LOADER:
                this.createBuiltInsModule();
                break;
            case FALLBACK:
                this.createBuiltInsModule();
                return;
            default:
                Errors.throwNoWhenBranchMatched();
                throw null;
        }
    }

    public final BuiltInsCustomizer getCustomizer() {
        KProperty property = properties[0];
        return (BuiltInsCustomizer) Coroutines.getValue(this.customizerHolder, property);
    }

    @Override
    public final DeclarationFilter getPackageFragmentProvider() {
        return this.getCustomizer();
    }

    @Override
    public final Iterable getClassNames() {
        Iterable iterable = super.getClassNames();
        Object key = BuiltInClassFactory.Companion;
        ModuleData module = this.getBuiltInsModule();
        // A null built-ins module fails here, before the factory is built.
        module.getClass();
        StorageManager storageManager = this.storageManager;
        return CollectionUtils.plus(iterable, new BuiltInClassFactory(storageManager, module));
    }

    @Override
    public final ClassPartsProvider getAdditionalClassPartsProvider() {
        return this.getCustomizer();
    }
}
