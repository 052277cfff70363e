/*
 * Conversion helpers.
 */
package unnamed;

import java.util.concurrent.Executor;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.ExecutorsKt;

public final class ColorConverter {
    private ColorConverter() {
    }

    /**
     * Coroutines dispatched on the result run as tasks submitted to the given executor.
     */
    public static CoroutineDispatcher asDispatcher(Executor executor) {
        return ExecutorsKt.from(executor);
    }
}
