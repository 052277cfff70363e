/*
 * Deferred action that builds a layout node for a view. Each call wraps the stored context, parent
 * scope, composition, registry, flags and view in a new ViewFactoryHolder and returns that
 * holder's layout node. A new holder is created on every call.
 */
package unnamed;

import android.content.Context;
import android.view.View;

public final class ViewNodeFactory implements Action {

    public final Context context;
    public final ActionHandler3 parentScope;
    public final ParentComposition measureScope;
    public final SaveableRegistry layoutConfig;
    public final int flags;
    public final View view;

    @Override
    public final Object invoke() {
        View view = this.view;
        // The view must also be a TextInputSession, or this cast throws ClassCastException.
        TextInputSession userNode = (TextInputSession) view;
        return new ViewFactoryHolder(context, parentScope, measureScope, layoutConfig, flags, userNode)
                .getLayoutNode();
    }

    public ViewNodeFactory(Context context, ActionHandler3 parentScope, ParentComposition measureScope, SaveableRegistry mergeableNode, int flags, View view) {
        this.context = context;
        this.parentScope = parentScope;
        this.measureScope = measureScope;
        this.layoutConfig = mergeableNode;
        this.flags = flags;
        this.view = view;
    }
}
