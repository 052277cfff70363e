package unnamed;

import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;

/** Loads an ad when a stream built with Observable.create(source) is subscribed. */
public interface AdLoadSource extends ObservableOnSubscribe<Object> {
    void loadAd(AdEmitter emitter);

    @Override
    default void subscribe(ObservableEmitter<Object> emitter) {
        loadAd(new AdEmitter(emitter));
    }
}
