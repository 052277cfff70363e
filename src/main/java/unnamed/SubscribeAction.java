/*
 * Error fallback of a background request (kind 3: UserSession.loadFlipboardAccount): the error is
 * logged and the stream completes empty.
 */
package unnamed;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.functions.Function;

public final class SubscribeAction implements Function<Throwable, Observable<Object>> {
    public final byte kind;

    public SubscribeAction(byte kind) {
        this.kind = kind;
    }

    @Override
    public Observable<Object> apply(Throwable error) {
        UserSession.log.warn("request failed: %s", error);
        return Observable.empty();
    }
}
