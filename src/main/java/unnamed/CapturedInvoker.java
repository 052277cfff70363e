/*
 * Holds captured values for one of two composable calls and replays them when invoked with a
 * composer and a second argument. The mode byte, set by whichever constructor ran, picks the call.
 * Both constructors fill the same Object slots with different types, so invoke casts each slot
 * back according to mode. Mode 0 forwards to the editor's EditFiltersSheet, every other mode to
 * ListUtils.render, and both return Unit.
 */
package unnamed;

import kotlin.Unit;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

import java.util.List;

public final class CapturedInvoker implements Function2 {
    /**
     * Set to 1 by the view-model constructor and 0 by the editor constructor; invoke depends on it
     * to know which types the Object slots hold.
     */
    public final byte mode;
    public final Object target;
    public final Object args;
    public final ActionHandler3 scope;
    public final Action action;
    public final Object context;
    public final Object handler;
    public final Object next;

    /**
     * Stores the sort option in context and the search-text callback in next; only the mode 0 branch casts
     * these slots back to those types.
     */
    public CapturedInvoker(CustomFeedEditor target, List args, SortOption context, ActionHandler3 scope, ActionHandler3 next, ActionHandler3 handler, Action action, int flags) {
        this.mode = 0;
        this.target = target;
        this.args = args;
        this.context = context;
        this.scope = scope;
        this.next = next;
        this.handler = handler;
        this.action = action;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        byte mode = this.mode;
        Unit unit = Unit.INSTANCE;
        Object next = this.next;
        Object handler = this.handler;
        Object context = this.context;
        Object args = this.args;
        Object target = this.target;
        // Mode 0 renders the filter editor sheet, any other mode the view-model content.
        switch (mode) {
            case 0: {
                CustomFeedEditor editor = (CustomFeedEditor) target;
                List list = (List) args;
                SortOption filters = (SortOption) context;
                ActionHandler3 supplier = (ActionHandler3) next;
                ActionHandler3 consumer = (ActionHandler3) handler;
                Composer composer = (Composer) p1;
                // Throws NullPointerException when p2 is null, before any forwarded call; p2 is
                // not used otherwise.
                p2.getClass();
                // The flags passed onward come from Logger3.adjustFlags with a fixed constant, 1
                // here and 9 in the other branch, not from the constructor's flags.
                int flags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
                editor.EditFiltersSheet(list, filters, this.scope, supplier, consumer, this.action, composer, flags);
                return unit;
            }
            default:
                throw new IllegalStateException("mode " + mode);
        }
    }
}
