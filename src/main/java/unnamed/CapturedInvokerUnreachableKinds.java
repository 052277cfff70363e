/*
 * App code moved out of CapturedInvoker, verbatim: mode 1 (its view-model constructor and the ListUtils.render branch
 * of invoke), left out of the build. Mode 1: it is the restart lambda of ListUtils.render, the first commit's
 * instance-selector screen composable (a StateViewModel, the service, the submit result handler and four actions),
 * which the first commit's InjectableFragment content (FragmentContent, missing there) would call. The tree's
 * FragmentContent draws that screen itself, so a ListUtils.render would be a second copy of one screen; nothing builds
 * mode 1 and no first-commit line says which of the four actions is which.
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
