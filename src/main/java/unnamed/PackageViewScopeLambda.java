/*
 * Lazily computes one of three values for a PackageScopeHolder, with the mode byte choosing which.
 * Mode 0 gives a list of entries collected for the holder's classId, mode 1 gives a single
 * resolved result, and any other mode gives a view scope over the holder's packages. The first two
 * load the module before reading its lazy registry, and the third reads the holder's delegated
 * isSingle and packages properties.
 */
package unnamed;

import kotlin.reflect.KProperty;

import java.util.ArrayList;
import java.util.List;

public final class PackageViewScopeLambda implements Action {
    public final byte mode;
    public final PackageScopeHolder holder;

    public PackageViewScopeLambda(PackageScopeHolder packageScopeHolder, byte b) {
        this.mode = b;
        this.holder = packageScopeHolder;
    }

    @Override
    public final Object invoke() {
        PackageScopeHolder packageScopeHolder = this.holder;
        switch (this.mode) {
            case 0: {
                ModuleData module = packageScopeHolder.module;
                // Loading comes first so that the value of lazyRegistry is read from a populated
                // module.
                module.ensureLoaded();
                ClassIndex classIndex = (ClassIndex) module.lazyRegistry.getValue();
                ClassId classId = packageScopeHolder.classId;
                classIndex.getClass();
                classId.getClass();
                // A fresh list is built on every call, and collectInto appends the matches for
                // classId to it.
                ArrayList arrayList = new ArrayList();
                classIndex.collectInto(classId, arrayList);
                return arrayList;
            }
            case 1: {
                ModuleData module = packageScopeHolder.module;
                module.ensureLoaded();
                return LinkHelper.resolve((ClassIndex) module.lazyRegistry.getValue(), packageScopeHolder.classId);
            }
            default: {
                KProperty[] kPropertyArr = PackageScopeHolder.PROPERTIES;
                boolean isSingle = (Boolean) Coroutines.getValue(packageScopeHolder.isSingle, kPropertyArr[1]);
                ClassId classId = packageScopeHolder.classId;
                ModuleData module = packageScopeHolder.module;
                ViewScope scope;
                // When isSingle holds, the empty scope is returned and packages is never read.
                if (isSingle) {
                    scope = ViewScopes.EMPTY;
                } else {
                    Iterable iterable = (List) Coroutines.getValue(packageScopeHolder.packages, kPropertyArr[0]);
                    // The list is presized to the package count when that count is known, and to
                    // 10 otherwise.
                    ArrayList arrayList = new ArrayList(CollectionSizeKt.collectionSizeOrDefault(iterable, 10));
                    for (PackageRef packageRef : (Iterable<PackageRef>) iterable) {
                        arrayList.add(packageRef.getScope());
                    }
                    // The package scopes are combined through a ScopeFilter on module and classId,
                    // then wrapped with a description that names the classId and the module.
                    scope = AppStateFlags.wrap(CollectionUtils.combineScopes(arrayList, new ScopeFilter(module, classId)), "package view scope for " + classId + " in " + module.getName());
                }
                return scope;
            }
        }
    }
}
