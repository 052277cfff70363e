/*
 * Dialog that shows a confirm dialog's content view.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;

public class ActionDialog extends Dialog {
    public ActionDialog(Context context) {
        super(context);
    }
}
