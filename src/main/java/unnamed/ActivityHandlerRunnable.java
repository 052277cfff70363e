/*
 * Carries a string payload and, when run with an activity handler, passes both to one of two
 * static ActivityHandler methods chosen by the type byte.
 */
package unnamed;

import com.adjust.sdk.ActivityHandler;
import com.adjust.sdk.IRunActivityHandler;

public final class ActivityHandlerRunnable implements IRunActivityHandler {

    public final byte type;
    public final String payload;

    public ActivityHandlerRunnable(final String payload, final byte type) {
        super();
        this.type = type;
        this.payload = payload;
    }

    @Override
    public final void run(final ActivityHandler activityHandler) {
        // Type 0 calls V; every other value calls O.
        switch (type) {
            case 0: {
                ActivityHandler.V(payload, activityHandler);
                return;
            }
            default: {
                ActivityHandler.O(payload, activityHandler);
                return;
            }
        }
    }

}
