/*
 * Provides package descriptors by qualified name, loading Kotlin built-in definitions from bundled
 * resource streams. The constructor creates a memoizing cache through the storage manager, and
 * addDescriptorTo reads through that cache. hasNoDescriptor looks at the cache's map directly.
 * loadBuiltInDescriptor returns null for names it has no resource for and throws when the stored
 * format version is not supported.
 */
package unnamed;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.concurrent.ConcurrentHashMap;

public final class DescriptorResolver implements DescriptorProvider {
    public final StorageManager storageManager;
    public final ModuleData moduleData;
    public final ValueCache cache;
    public PackageFragment resolvedPackage;

    public DescriptorResolver(StorageManager storageManager, MultiTypeDispatcher annotationQualifierApplicabilityTypes, ModuleData moduleData) {
        this.storageManager = storageManager;
        this.moduleData = moduleData;
        ValueCache createMemoizedFunctionWithNullableValues = storageManager.createCache(new IndexedLambda(this, (byte) 2));
        this.cache = createMemoizedFunctionWithNullableValues;
    }

    @Override
    public final boolean hasNoDescriptor(FqName cb) {
        // getClass() throws NullPointerException for a null name before the cache is touched.
        cb.getClass();
        ValueCache cache = this.cache;
        Object compute = ((ConcurrentHashMap) cache.entries).get(cb);
        // A missing or unfinished entry is loaded directly instead of through the cache, so this
        // check stores nothing and does not re-enter a computation already under way.
        if (compute == null || compute == ComputationState.COMPUTING) {
            compute = loadBuiltInDescriptor(cb);
        } else {
            compute = (FragmentDescriptor) cache.invoke(cb);
        }
        return compute == null;
    }

    @Override
    public final void addDescriptorTo(FqName packageName, ArrayList result) {
        packageName.getClass();
        Object descriptor = this.cache.invoke(packageName);
        if (descriptor != null) {
            result.add(descriptor);
        }
    }

    public final ClassDescriptor loadBuiltInDescriptor(FqName builtInsQualifiedName) {
        String path;
        InputStream inputStream;
        builtInsQualifiedName.getClass();
        Name builtInsName = BuiltInNames.builtInsPackage;
        builtInsName.getClass();

        // Only names under the built-ins package have a bundled definition
        if (!builtInsQualifiedName.value.startsWith(builtInsName)) {
            inputStream = null;
        } else {
            SettingsHolder.INSTANCE.getClass();
            path = SettingsHolder.getBuiltInsPath(builtInsQualifiedName);
            inputStream = ResourceStreams.open(path);
        }

        if (inputStream == null) {
            return null;
        }

        // The returned pair holds the decoded proto, which is null when the version is not
        // supported, and the version found in the stream.
        OverrideGroup pair = AppStateFlags.readVersionedProto(inputStream);
        BuiltInsProto proto = (BuiltInsProto) pair.first;
        BuiltInsVersion version = (BuiltInsVersion) pair.second;

        if (proto == null) {
            throw new UnsupportedOperationException("Kotlin built-in definition format version is not supported: expected " +
                    BuiltInsVersion.CURRENT + ", actual " + version + ". " +
                    "Please update Kotlin");
        }

        return new ClassDescriptor(builtInsQualifiedName, this.storageManager, this.moduleData, proto, version);
    }

    @Override
    public final Collection getFunctionNames(FqName name, ActionHandler3 actionHandler) {
        name.getClass();
        return AllowedUserIds.INSTANCE;
    }
}
