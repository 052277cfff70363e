/*
 * The buttons of the "confirm your email" dialog that ConfirmEmailSubscriber shows: "open mail"
 * opens the device's mail app, where the confirmation link arrived; "not now" just closes it.
 */
package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Intent;

import flipboard.app.R;

public final class ConfirmEmailDialogListener extends ComposeSupport {
    public final ConfirmEmailSubscriber subscriber;

    public ConfirmEmailDialogListener(ConfirmEmailSubscriber subscriber) {
        this.subscriber = subscriber;
    }

    @Override
    public void onFragmentResumed(BaseDialogFragment fragment) {
        Intent mail = Intent.makeMainSelectorActivity(Intent.ACTION_MAIN, Intent.CATEGORY_APP_EMAIL).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            subscriber.view.getContext().startActivity(mail);
        } catch (ActivityNotFoundException e) {
            ToastUtils.showMessage(subscriber.view.getContext(), subscriber.view.getContext().getString(R.string.please_try_again_later));
        }
    }
}
