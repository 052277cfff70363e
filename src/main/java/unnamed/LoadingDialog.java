/*
 * A non-cancelable dialog with a spinner and a message, shown while a request runs.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class LoadingDialog extends Dialog {
    /** Window placement that DispatchTask4 kind 24 applies after showing; -1 keeps the window's default. */
    public int verticalPosition = -1;
    public int horizontalOffset = -1;
    public int gravity = -1;

    public LoadingDialog(Context context, CharSequence message) {
        super(context);
        setCancelable(false);
        LinearLayout layout = new LinearLayout(context);
        int padding = (int) (24 * context.getResources().getDisplayMetrics().density);
        layout.setPadding(padding, padding, padding, padding);
        layout.addView(new ProgressBar(context));
        TextView text = new TextView(context);
        text.setText(message);
        text.setPadding(padding, 0, 0, 0);
        layout.addView(text);
        setContentView(layout);
    }

    /** Shows the dialog (DispatchTask4 kind 24 does it before placing the window; showing can fail once the activity is gone). */
    public static void applyStyle(LoadingDialog dialog) {
        dialog.show();
    }
}
