package unnamed;

import android.app.Activity;

import io.reactivex.rxjava3.functions.Predicate;

/** Stream functions bound to an activity; kind selects the function. */
public final class ActivityFunctions implements Predicate<Object> {
    public final Object activity;
    public final byte kind;

    public ActivityFunctions(Object activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public boolean test(Object event) {
        switch (kind) {
            case 26:
                // Bus events reach the cover only while it is not finishing.
                return event != null && !((Activity) activity).isFinishing();
            default:
                throw new IllegalStateException("ActivityFunctions kind " + kind);
        }
    }
}
