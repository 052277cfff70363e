/*
 * Hands each value to a one-argument callback (a function reference such as
 * FollowButton::tryShowPersonalizeSheet); a null callback ignores the values.
 */
package unnamed;

import io.reactivex.rxjava3.functions.Consumer;

import kotlin.jvm.functions.Function1;

public final class ActionObserver implements Consumer<Object> {
    public final Function1 callback;

    public ActionObserver(Function1 callback) {
        this.callback = callback;
    }

    @Override
    public void accept(Object value) {
        if (callback != null) {
            callback.invoke(value);
        }
    }
}
