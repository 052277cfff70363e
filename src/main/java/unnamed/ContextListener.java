/*
 * Runs when an activity first gets its context, the action picked by the kind byte.
 */
package unnamed;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

public final class ContextListener implements OnContextAvailableListener {
    public final Object target;
    public final byte kind;

    public ContextListener(Object target, byte kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onContextAvailable(Context context) {
        switch (kind) {
            case 8:
            case 9:
            case 10:
                // The activity injects its dependencies as soon as it has a context.
                ((BaseActivity) target).inject();
                break;
        }
    }
}
