/*
 * A helper bound to a context, with the handler for a failure during its initialization.
 */
package unnamed;

import android.content.Context;

public abstract class ContextBoundHelperBase {
    public final Context context;
    public final InitializationHandler initializationHandler;

    public ContextBoundHelperBase(Context context, InitializationHandler initializationHandler) {
        this.context = context;
        this.initializationHandler = initializationHandler;
    }
}
