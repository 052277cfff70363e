/*
 * A header that asks the user to confirm the account's email: its button sends the confirmation
 * link again, and ConfirmEmailSubscriber shows the outcome (a dialog, or a message here through
 * showMessage). activity is the screen it shows on, null once it has gone.
 */
package flipboard.gui.section.header;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import flipboard.activities.FlipboardActivity;
import flipboard.app.R;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;
import unnamed.AppSessionManager;
import unnamed.ConfirmEmailSubscriber;

public final class ConfirmEmailHeaderView extends LinearLayout {
    public FlipboardActivity activity;
    public final TextView messageView;

    public ConfirmEmailHeaderView(Context context, String email) {
        super(context);
        setOrientation(VERTICAL);
        activity = context instanceof FlipboardActivity ? (FlipboardActivity) context : null;
        TextView title = new TextView(context);
        title.setText(R.string.confirm_email_header_title);
        addView(title);
        messageView = new TextView(context);
        messageView.setText(context.getString(R.string.confirm_email_follow_up_prompt_alert_message, email));
        addView(messageView);
        Button button = new Button(context);
        button.setText(R.string.verify_email_verify_email_button);
        button.setOnClickListener(v -> AppSessionManager.instance.getApiClient().accountApi().resendConfirmationEmail(email)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ConfirmEmailSubscriber(this, email)));
        addView(button);
    }

    public void showMessage(String message) {
        messageView.setText(message);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        activity = null;
    }
}
