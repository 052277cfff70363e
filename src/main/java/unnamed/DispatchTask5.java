/*
 * Runs one of several deferred jobs picked by kind, using the untyped target, token, callback and
 * int value captured at construction. Kind 0 fills follower-count labels, 1 forwards to a session
 * task queue, 2 delivers a result to a connected controller's futures, 3 passes a controller to an
 * item listener, and any other kind drives one event-upload attempt. Each branch casts the shared
 * fields to the types it expects, so callers must pair kind with matching argument types or the
 * cast fails at run time.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.IBinder;
import android.widget.TextView;

import flipboard.app.R;

import java.util.Objects;

public final class DispatchTask5 implements Runnable {

    /**
     * Selects the branch in run; the IBinder constructor fixes it at 3, the others take it from
     * the caller.
     */
    public final byte kind;
    public final Object target;
    public final Object token;
    public final int value;
    public final Object callback;

    @Override
    public final void run() {
        byte kind = this.kind;
        Object callback = this.callback;
        int value = this.value;
        Object token = this.token;
        Object target = this.target;
        switch (kind) {
            case 0:
                FollowersListController followersListController = (FollowersListController) target;
                Integer magazineCount = (Integer) token;
                Integer fediverseCount = (Integer) callback;
                TextView textView = followersListController.profileFollowerCount;
                Context context = followersListController.context;
                // value is both the plural quantity and the displayed number, so a value of 1
                // picks the singular form of the profile string.
                ToastUtils.applyText(textView, context.getResources().getQuantityString(R.plurals.follower_count_flipboard_profile, value, ResultUtils.formatCount(value)));
                TextView textView2 = followersListController.magazineFollowerCount;
                Resources resources = context.getResources();
                resources.getClass();
                // A null magazine count sets null text rather than a zero count; the same holds
                // for the fediverse count below.
                ToastUtils.applyText(textView2, magazineCount == null ? null : resources.getQuantityString(R.plurals.follower_count_flipboard_magazine, magazineCount.intValue(), ResultUtils.formatCount(magazineCount.intValue())));
                TextView textView3 = followersListController.fediverseFollowerCount;
                Resources resources2 = context.getResources();
                resources2.getClass();
                ToastUtils.applyText(textView3, fediverseCount != null ? resources2.getQuantityString(R.plurals.follower_count_fediverse, fediverseCount.intValue(), ResultUtils.formatCount(fediverseCount.intValue())) : null);
                return;
        }
    }

    /**
     * Both generic constructors store the same fields and differ only in whether the int or the
     * token comes second.
     */
    public DispatchTask5(Object target, int value, Object token, Object callback, byte kind) {
        this.kind = kind;
        this.target = target;
        this.value = value;
        this.token = token;
        this.callback = callback;
    }

    public DispatchTask5(Object target, Object token, int value, Object callback, byte kind) {
        this.kind = kind;
        this.target = target;
        this.token = token;
        this.value = value;
        this.callback = callback;
    }
}
