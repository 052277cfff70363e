/*
 * A short message to show as a toast on a context (TaskDispatcher mode 4 shows it).
 */
package unnamed;

import android.content.Context;

public final class ToastMessage {
    public final Context context;
    public final String text;

    public ToastMessage(Context context, String text) {
        this.context = context;
        this.text = text;
    }
}
