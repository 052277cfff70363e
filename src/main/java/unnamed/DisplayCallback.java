/*
 * Told when a shown piece of content appears, is dismissed or fails; each call carries its
 * details in a Bundle.
 */
package unnamed;

import android.os.Bundle;

public interface DisplayCallback {
    void onShown(Bundle bundle);

    void onDismissed(Bundle bundle);

    void onError(Bundle bundle);
}
