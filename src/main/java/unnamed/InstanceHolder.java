/*
 * Lazily creates one shared CoverRefresher from the application context and publishes it through
 * an AtomicReference, so every caller gets the same object. A published instance is returned at
 * once; otherwise the loop builds a candidate and installs it with compare-and-set.
 */
package unnamed;

import android.content.Context;

import java.util.concurrent.atomic.AtomicReference;

public abstract class InstanceHolder {

    public static final AtomicReference<Object> instance = new AtomicReference<>(null);

    public static final CoverRefresher getInstance(Context appContext) {
        AtomicReference<Object> ref = instance;

        Object current = ref.get();
        CoverRefresher existing = current instanceof CoverRefresher ? (CoverRefresher) current : null;
        if (existing != null) {
            return existing;
        }

        CoverRefresher created = null;
        while (true) {
            Object seen = ref.get();
            CoverRefresher pending;
            if (seen instanceof CoverRefresher) {
                pending = created;
                created = (CoverRefresher) seen;
            } else {
                // The candidate is built at most once per call, so a failed compare-and-set loops
                // back and reuses it instead of creating another.
                if (created == null) {
                    Context applicationContext = appContext.getApplicationContext();
                    // Touches PlaceholderHolder before the instance is created.
                    Placeholder placeholder = PlaceholderHolder.placeholder;
                    created = DatabaseHelper.create(applicationContext);
                }
                pending = created;
            }

            // Retries only while the reference still holds the value read; if another thread
            // changed it, the outer loop rereads it and adopts the instance that thread published.
            do {
                if (ref.compareAndSet(seen, created)) {
                    return created;
                }
            } while (ref.get() == seen);

            created = pending;
        }
    }
}
