/*
 * Base for jobs whose execute body is launched off the caller's thread: launch emits this object
 * on the background scheduler.
 */
package unnamed;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;

public abstract class AbstractLauncher {
    public final UserSession session;

    public AbstractLauncher(UserSession session) {
        this.session = session;
    }

    public abstract void execute();

    public final void launch() {
        Observable.just(this).subscribeOn(Schedulers.io()).subscribe(new LauncherRunner(this, (byte) 4));
    }

    /** The same as launch, as some callers name it. */
    public final void start() {
        launch();
    }

    public void submit() {
        launch();
    }
}
