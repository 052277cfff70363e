/*
 * Builds the set lazily with double-checked locking on the volatile providedSet. The first get()
 * creates a concurrent set, adds one value from each pending provider, then clears
 * pendingProviders. Later calls return without taking the lock.
 */
package unnamed;

import java.util.Collections;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * A {@link ProviderResult} of {@link Set Sets} that collects the values of its pending providers once, on first access.
 */
public final class LazySetProvider<T> implements ProviderResult<Set<T>> {
    /**
     * Must be non-null before the first get(), because that call iterates it. After that call it
     * is null.
     */
    public volatile Set<ProviderResult<T>> pendingProviders;
    public volatile Set<T> providedSet;

    @Override
    public Set<T> get() {
        Set<T> providedSet = this.providedSet;
        if (providedSet == null) {
            synchronized (this) {
                providedSet = this.providedSet;
                if (providedSet == null) {
                    // Values that are equal collapse into one entry. Two providers that both yield
                    // "a" leave a one-element set.
                    providedSet = Collections.newSetFromMap(new ConcurrentHashMap<>());
                    this.providedSet = providedSet;
                    synchronized (this) {
                        for (ProviderResult<T> provider : pendingProviders) {
                            providedSet.add(provider.get());
                        }
                        this.pendingProviders = null;
                    }
                }
            }
        }
        // Every call wraps the shared set in a new unmodifiable view.
        return Collections.unmodifiableSet(providedSet);
    }
}
