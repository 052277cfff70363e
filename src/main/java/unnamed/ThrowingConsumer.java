/*
 * A one-argument callback whose accept may throw SendIntentException or IOException.
 */
package unnamed;

import android.content.IntentSender;

import java.io.IOException;

public interface ThrowingConsumer {

    void accept(Object t) throws IntentSender.SendIntentException, IOException;
}
