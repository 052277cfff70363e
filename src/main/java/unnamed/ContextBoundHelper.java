/*
 * Concrete helper that passes its context and initialization handler straight to
 * ContextBoundHelperBase and adds nothing.
 */
package unnamed;

import android.content.Context;

public final class ContextBoundHelper extends ContextBoundHelperBase {
    public ContextBoundHelper(Context context, InitializationHandler duringInitializationException) {
        super(context, duringInitializationException);
    }
}
