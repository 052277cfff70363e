/*
 * Wraps a supplier action and changes its result according to the kind byte. Kind 0 collects the
 * supplied iterable into a list; kinds 1 to 3 run the supplier if present and always return Unit.INSTANCE;
 * other kinds unwrap a WrappedResource and return any other resource as is.
 */
package unnamed;

import kotlin.Unit;

public final class ProviderFunction implements Action {
    public final byte kind;
    public final Action supplier;

    public ProviderFunction(Action action, byte kind) {
        this.kind = kind;
        this.supplier = action;
    }

    @Override
    public final Object invoke() {
        byte b = this.kind;
        Action action = this.supplier;
        switch (b) {
            case 0:
                // No null check here, so kind 0 needs a supplier, and it must return an Iterable.
                return kotlin.collections.CollectionsKt.toList((Iterable) action.invoke());
            case 1:
                // Kinds 1 to 3 accept a null supplier and discard its result.
                if (action != null) {
                    action.invoke();
                }
                return Unit.INSTANCE;
            case 2:
                if (action != null) {
                    action.invoke();
                }
                return Unit.INSTANCE;
            case 3:
                if (action != null) {
                    action.invoke();
                }
                return Unit.INSTANCE;
            default:
                // Also needs a non-null supplier; a null result is not a WrappedResource and is
                // returned unchanged.
                Resource resource = (Resource) action.invoke();
                return resource instanceof WrappedResource ? ((WrappedResource) resource).unwrap() : resource;
        }
    }
}
