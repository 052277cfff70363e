/*
 * Turns a TextView's edits into a stream of strings. Each subscription adds its own TextWatcher
 * and emits the current text at once, then the whole text after every edit. Disposing the
 * subscription removes that watcher. debounce adds a main-thread timer so that callers see only
 * text that has settled.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

import java.util.concurrent.TimeUnit;

/** The text of a field after each edit, starting with its current text. */
public final class SearchInputObservable extends Observable<CharSequence> {
    public final TextView view;

    public SearchInputObservable(TextView view) {
        this.view = view;
    }

    /** Only texts that stay unchanged for the given milliseconds, on the main thread. */
    public Observable<CharSequence> debounce(long millis) {
        return debounce(millis, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread());
    }

    @Override
    protected void subscribeActual(Observer<? super CharSequence> observer) {
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable text) {
                // The Editable is copied to a String, so later edits don't change values already
                // emitted.
                observer.onNext(text.toString());
            }
        };
        // onSubscribe must come before any onNext, so it is called before the watcher is added and
        // before the first text is emitted.
        observer.onSubscribe(Disposable.fromRunnable(() -> view.removeTextChangedListener(watcher)));
        view.addTextChangedListener(watcher);
        observer.onNext(view.getText().toString());
    }
}
