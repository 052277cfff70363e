/*
 * Something shown until it is dismissed (DeferredAction2 kind 3): its dismissal is a signal that
 * completes with Unit; null while nothing waits for it.
 */
package unnamed;

import kotlin.Unit;
import kotlinx.coroutines.CompletableDeferred;

public class DismissibleHost {
    public CompletableDeferred<Unit> dismissible;

    public final CompletableDeferred<Unit> getDismissible() {
        return dismissible;
    }
}
