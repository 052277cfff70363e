/*
 * Shows the messages it is given as toasts in its host (DispatchingWrapper kind 13).
 */
package unnamed;

import android.content.Context;

public final class MessagePresenter {
    public final Context host;

    public MessagePresenter(Context host) {
        this.host = host;
    }
}
