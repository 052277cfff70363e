package unnamed;

import io.reactivex.rxjava3.core.ObservableEmitter;

/** Hands the results of an ad load to the stream that asked for it. */
public final class AdEmitter {
    public final ObservableEmitter<Object> emitter;

    public AdEmitter(ObservableEmitter<Object> emitter) {
        this.emitter = emitter;
    }

    public void emit(Object value) {
        emitter.onNext(value);
    }

    public void complete() {
        emitter.onComplete();
    }
}
