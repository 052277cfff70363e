package unnamed;

import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;

/** Keeps requests alive that must finish after the screen that started them is gone. */
public final class HeimdallrInterceptor {
    public static final CompositeDisposable tracked = new CompositeDisposable();

    private HeimdallrInterceptor() {
    }

    public static <T extends Disposable> T track(T request) {
        tracked.add(request);
        return request;
    }
}
