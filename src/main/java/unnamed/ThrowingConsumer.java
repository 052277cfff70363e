/*
 * A one-argument callback whose accept may throw SendIntentException or IOException.
 */
package unnamed;

import android.content.IntentSender;

import java.io.IOException;

public interface ThrowingConsumer<T> extends io.reactivex.rxjava3.functions.Consumer<T> {

    void accept(T t) throws IntentSender.SendIntentException, IOException;
}
