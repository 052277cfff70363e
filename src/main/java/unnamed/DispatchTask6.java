package unnamed;

import flipboard.toolbox.usage.UsageEvent;

import kotlin.jvm.functions.Function0;

/** Supplies a value for its target on first use; kind says which value. */
public final class DispatchTask6 implements Function0<Object> {
    public final Object target;
    public final byte kind;

    public DispatchTask6(Object target, byte kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            case 14:
                // Closes the multi-page education screen.
                ((flipboard.activities.EduFullScreenActivity) target).finish();
                return kotlin.Unit.INSTANCE;
            case 15:
                // The size of a toolbar's loading indicator square.
                return ((android.view.View) target).getResources().getDimensionPixelSize(flipboard.app.R.dimen.fltoolbar_busyview_size);
            case 17:
                // The first-launch cover logs under the first-launch category.
                return UsageEvent.EventCategory.firstlaunch;
            default:
                throw new IllegalStateException("DispatchTask6 kind " + kind);
        }
    }
}
