/*
 * Resolves class identifiers to descriptors through a cache created by the dependency fragment's
 * components, with a fixed default feature set computed once.
 */
package unnamed;

import java.util.Set;

public final class CachedLookup {
   public static final Set DEFAULT_FEATURES;
   public final PackageFragment dependencies;
   public final ValueCache cache;

   static {
      FqNameUnsafe fqName = StandardNames.BUILT_INS.toFqName();
      // Rebuilds the built-ins name as a ClassId from its parent package and short name, wrapped
      // in a one-element set.
      DEFAULT_FEATURES = AlignmentModifier.singletonSet(new ClassId(fqName.parent(), fqName.unsafe.shortName()));
   }

   public CachedLookup(PackageFragment deps) {
      this.dependencies = deps;
      this.cache = deps.components.createCache(new CacheLoader(this, (byte) 8));
   }

   public final AbstractDescriptor resolve(ClassId classId, ResolveOptions request) {
      // Both arguments go into one key, which is passed to the cache built around this instance's
      // loader.
      ResolveKey key = new ResolveKey(classId, request);
      return (AbstractDescriptor) this.cache.get(key);
   }
}
