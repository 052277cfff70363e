/*
 * Map key that holds a class loader only weakly. The hash is the loader's identity hash captured
 * at construction, so it stays fixed after the loader is collected. Equality compares the current
 * referents, so two keys whose loaders are both gone compare equal.
 */
package unnamed;

import java.lang.ref.WeakReference;

public final class ClassLoaderKey {
    public final int loaderHash;

    public final WeakReference loaderRef;

    public ClassLoaderKey(ClassLoader loader) {
        loaderRef = new WeakReference(loader);
        loaderHash = System.identityHashCode(loader);
    }

    @Override
    public final boolean equals(Object other) {
        return other instanceof ClassLoaderKey
            && loaderRef.get() == ((ClassLoaderKey) other).loaderRef.get();
    }

    @Override
    public final int hashCode() {
        return loaderHash;
    }

    @Override
    public final String toString() {
        ClassLoader loader = (ClassLoader) loaderRef.get();
        String str = loader != null ? loader.toString() : null;
        return str != null ? str : "<null>";
    }
}
