/*
 * An action held back until it may run (DeferredAction2 kind 4 runs it once enabled).
 */
package unnamed;

import kotlin.jvm.functions.Function0;

public final class QueuedAction {
    public final Function0 action;

    public QueuedAction(Function0 action) {
        this.action = action;
    }

    public static void run(QueuedAction item) {
        item.action.invoke();
    }
}
