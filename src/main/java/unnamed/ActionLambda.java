package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** A click or back-press handler that runs the wrapped callback; the kind only tells the call sites apart. */
public final class ActionLambda implements Action {
    private final Object action;

    public ActionLambda(Object action, byte kind) {
        this.action = action;
    }

    @Override
    public Object invoke() {
        ((Function0) action).invoke();
        return Unit.INSTANCE;
    }
}
