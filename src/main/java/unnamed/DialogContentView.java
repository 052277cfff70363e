/*
 * Content of a confirm dialog: title, message, and a secondary and a primary action button that
 * stay hidden until a label is set.
 */
package unnamed;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The buttons are created here but are not shown. Callers configure them through the getters
 * below.
 */
public class DialogContentView extends LinearLayout {
    private final TextView title;
    private final TextView message;
    private final Button actionButtonSecondary;
    private final Button actionButtonPrimary;

    public DialogContentView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        // The padding is 24 density-independent pixels converted to pixels. At density 2.0 that
        // gives 48 px on the top and sides and 24 px at the bottom.
        int padding = (int) (24 * getResources().getDisplayMetrics().density);
        setPadding(padding, padding, padding, padding / 2);
        title = new TextView(context);
        title.setTextSize(20);
        message = new TextView(context);
        // The message gets half the padding above and below it, which separates it from the title
        // and the button row.
        message.setPadding(0, padding / 2, 0, padding / 2);
        LinearLayout buttons = new LinearLayout(context);
        // Gravity END packs the buttons against the end edge, which is the right edge in
        // left-to-right layouts.
        buttons.setGravity(Gravity.END);
        actionButtonSecondary = new Button(context);
        actionButtonPrimary = new Button(context);
        // GONE buttons take no space, so an unused button leaves no gap until a caller makes it
        // visible.
        actionButtonSecondary.setVisibility(View.GONE);
        actionButtonPrimary.setVisibility(View.GONE);
        // The secondary button is added first, so the primary button sits at the end edge.
        buttons.addView(actionButtonSecondary);
        buttons.addView(actionButtonPrimary);
        addView(title);
        addView(message);
        addView(buttons);
    }

    public void setTitle(CharSequence text) {
        title.setText(text);
    }

    public void setMessage(CharSequence text) {
        message.setText(text);
    }

    /**
     * Callers set the text, visibility and click listener on the returned button directly.
     */
    public Button getActionButtonPrimary() {
        return actionButtonPrimary;
    }

    public Button getActionButtonSecondary() {
        return actionButtonSecondary;
    }
}
