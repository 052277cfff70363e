/*
 * Ends a scope's saved handler context. The scope comes from the frame's first object slot. If the
 * execution state's scope map has an entry for it, the latest handler list is popped from the
 * handler stack and made current when it is not null, and the scope is then removed from the map.
 */
package unnamed;

import java.util.ArrayList;

public final class StackRestoreOperation extends StackOperation {
    /**
     * Shared instance built with 0 int slots, 1 object slot and flags 1; that one object slot
     * holds the scope.
     */
    public static final StackRestoreOperation INSTANCE = new StackRestoreOperation(0, 1, 1);

    public StackRestoreOperation(int intCount, int objectCount, int flags) {
        super(intCount, objectCount, flags);
    }

    @Override
    public final void apply(StackFrame type, ListUpdateSink state, ExecutionContext context, ExecState items, Options handlers) {
        RecomposeScope key = (RecomposeScope) type.getSlot(0);
        SimpleArrayMap object = (SimpleArrayMap) items.scopeMap;
        if (object != null) {
            Object o = object.get(key);
            if (o != null) {
                // Restore the handlers saved when this scope was entered.
                ArrayList arrayList = (ArrayList) items.handlerStack;
                if (arrayList != null) {
                    // Pops the last element; on an empty list size() - 1 is -1 and remove throws
                    // IndexOutOfBoundsException.
                    HandlerList handlerList = (HandlerList) arrayList.remove(arrayList.size() - 1);
                    if (handlerList != null) {
                        items.handlers = handlerList;
                    }
                }
                // Runs even when the stack was null or the popped list was null, so the scope is
                // always dropped once it was found.
                object.remove(key);
            }
        }
    }
}
