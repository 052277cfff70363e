/*
 * The confirmation dialog of a service login (MultiActionFunction kind 0, kind 2 here): OK opens that service's login
 * screen and tells the holder's callback whether the user signed in.
 */
package unnamed;

import android.app.Activity;

import flipboard.activities.FlipboardActivity;
import flipboard.model.ConfigService;

public final class ActivityServiceCallback extends ComposeSupport {
    public final FlipboardActivity activity;
    public final ConfigService service;
    public final LoginCallbackHolder holder;
    public final byte kind;

    public ActivityServiceCallback(FlipboardActivity activity, ConfigService service, LoginCallbackHolder holder, byte kind) {
        this.activity = activity;
        this.service = service;
        this.holder = holder;
        this.kind = kind;
    }

    @Override
    public void onFragmentResumed(BaseDialogFragment fragment) {
        AppPromptHelper.openServiceLogin(activity, service.id, "social_card", null, 504,
                (resultCode, data) -> holder.callback.invoke(resultCode == Activity.RESULT_OK));
    }
}
