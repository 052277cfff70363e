package unnamed;

import flipboard.activities.ManageBlockedUsersActivity;
import flipboard.model.UserListResult;

import io.reactivex.rxjava3.functions.BiFunction;
import io.reactivex.rxjava3.functions.Consumer;
import java.util.List;

/** Combines results for its target, logs network statuses (kind 0), or (kind 5) shows on the home screen each user comm marked shown, or (kind 24) lists the profile's storyboards; kind selects the combination. */
public final class ReportErrorMapper implements BiFunction<Object, Object, Object>, Consumer<Object> {
    public final Object target;
    public final byte kind;

    public ReportErrorMapper(Object target, byte kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public Object apply(Object first, Object second) {
        switch (kind) {
            case 12: {
                // Blocked users (service "flipboard") and hidden users (service "activity") fill
                // one list, and the loading dialog goes.
                ((ManageBlockedUsersActivity) target).dismissProgressDialog();
                BlockedUsersAdapter adapter = ((ManageBlockedUsersActivity) target).blockAdapter;
                adapter.setUsers((UserListResult) first, "flipboard", (UserListResult) second, "activity");
                return adapter;
            }
            default:
                throw new IllegalStateException("ReportErrorMapper kind " + kind);
        }
    }

    @Override
    public void accept(Object value) {
        if (kind == 0) {
            // AppSessionManager's network-status stream: each new status is logged.
            FlipLogger.MAIN.debug("Network status: %s", value);
            return;
        }
        if (kind == 1) {
            // The widget's loaded image replaces the pattern background.
            ((android.widget.RemoteViews) target).setImageViewBitmap(flipboard.app.R.id.widget_background_image, (android.graphics.Bitmap) value);
            return;
        }
        if (kind == 24) {
            // The profile's storyboards (v1/listStoryboards) fill its storyboards tab.
            List<flipboard.model.FeedSectionLink> storyboards = ((UserListResult) value).items;
            ((ProfileView) target).getContentHolder().show(storyboards != null ? storyboards : java.util.Collections.emptyList());
            return;
        }
        if (kind != 5) throw new IllegalStateException("ReportErrorMapper kind " + kind);
        UserCommsDisplay.show((android.content.Context) target, (String) value, null, null, null, null);
    }
}
