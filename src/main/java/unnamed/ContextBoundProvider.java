/*
 * Builds a value from the Context supplied by the wrapped provider: kind 0 yields the package
 * name, and any other kind yields a new EventStorage.
 */
package unnamed;

import android.content.Context;

public final class ContextBoundProvider implements Provider {
    public final byte kind;
    public final Provider contextProvider;

    public ContextBoundProvider(Provider provider, byte kind) {
        this.kind = kind;
        this.contextProvider = provider;
    }

    @Override
    public final Object get() {
        if (this.kind == 0) {
            String packageName = ((Context) this.contextProvider.get()).getPackageName();
            // A null package name is passed to ProviderChecks.reportNull, and null is still
            // returned if that call comes back.
            if (packageName == null) {
                ProviderChecks.reportNull("Cannot return null from a non-@Nullable @Provides method");
                packageName = null;
            }
            return packageName;
        }

        Context context = (Context) this.contextProvider.get();
        Integer version = Integer.valueOf(EventStorage.DATABASE_VERSION);
        // Each call creates a new EventStorage with the fixed database name and
        // EventStorage.DATABASE_VERSION.
        return new EventStorage(context, "com.google.android.datatransport.events", version.intValue());
    }
}
