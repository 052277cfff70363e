/*
 * App code moved out of CapturedInvoker, verbatim: mode 1 (its view-model constructor and the ListUtils.render branch of
 * invoke). Nothing in the tree builds that mode, and ListUtils.render exists nowhere. Left out of the build
 * (listed in leftout.txt).
 */
package unnamed;

final class CapturedInvokerUnreachableKinds {
    /**
     * The flags parameter is not stored. Mode becomes 1, so invoke takes the render branch and
     * reads context, handler and next back as Actions.
     */
    public CapturedInvoker(StateViewModel target, String args, ActionHandler3 scope, Action action, Action context, Action handler, Action next, int flags) {
        this.mode = 1;
        this.target = target;
        this.args = args;
        this.scope = scope;
        this.action = action;
        this.context = context;
        this.handler = handler;
        this.next = next;
    }

    // CapturedInvoker.invoke, mode 1:
            default: {
                StateViewModel map = (StateViewModel) target;
                String storage = (String) args;
                Action action = (Action) context;
                Action function = (Action) handler;
                Action surface = (Action) next;
                Composer composer2 = (Composer) p1;
                p2.getClass();
                int flags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(9);
                ListUtils.render(map, storage, this.scope, this.action, action, function, surface, composer2, flags);
                return unit;
            }
}
