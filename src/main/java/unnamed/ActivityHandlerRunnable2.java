/*
 * Runs one deferred ActivityHandler action chosen by kind, so a single Runnable class can be
 * posted for each. Kinds 0 to 2 call static methods on the handler, and 3 and 4 fire the
 * foreground and background timers. Kinds 5 to 8, plus every other value, ask Reflection for a
 * store-specific install referrer and forward any result with that store's label.
 */
package unnamed;

import com.adjust.sdk.ActivityHandler;
import com.adjust.sdk.ReferrerDetails;
import com.adjust.sdk.Reflection;

public final class ActivityHandlerRunnable2 implements Runnable {
    public final byte kind;
    public final ActivityHandler handler;

    public ActivityHandlerRunnable2(ActivityHandler activityHandler, byte kind) {
        this.kind = kind;
        this.handler = activityHandler;
    }

    @Override
    public final void run() {
        // Reused across the referrer branches to hold each lookup's result.
        Object object;
        switch (this.kind) {
            case 0: {
                ActivityHandler.i0(this.handler);
                return;
            }
            case 1: {
                ActivityHandler.h0(this.handler);
                return;
            }
            case 2: {
                ActivityHandler.g0(this.handler);
                return;
            }
            case 3: {
                this.handler.foregroundTimerFired();
                return;
            }
            case 4: {
                this.handler.backgroundTimerFired();
                return;
            }
            case 5: {
                object = Reflection.getHuaweiAdsReferrer(this.handler.getContext(), ActivityHandler.e0(this.handler));
                // A null result means no referrer was obtained, so nothing is sent.
                if (null == object) return;
                // The label passed here tells sendInstallReferrer which store produced the
                // details; each branch passes its own.
                this.handler.sendInstallReferrer((ReferrerDetails)object, "huawei_ads");
                return;
            }
            case 6: {
                object = Reflection.getHuaweiAppGalleryReferrer(this.handler.getContext(), ActivityHandler.e0(this.handler));
                if (null == object) return;
                this.handler.sendInstallReferrer((ReferrerDetails)object, "huawei_app_gallery");
                return;
            }
            case 7: {
                object = Reflection.getSamsungReferrer(this.handler.getContext(), ActivityHandler.e0(this.handler));
                if (null == object) return;
                this.handler.sendInstallReferrer((ReferrerDetails)object, "samsung");
                return;
            }
            case 8: {
                object = Reflection.getXiaomiReferrer(this.handler.getContext(), ActivityHandler.e0(this.handler));
                if (null == object) return;
                this.handler.sendInstallReferrer((ReferrerDetails)object, "xiaomi");
                return;
            }
        }
        // Any kind not matched above, including negative values, falls through to the vivo lookup.
        object = Reflection.getVivoReferrer(this.handler.getContext(), ActivityHandler.e0(this.handler));
        if (null == object) return;
        this.handler.sendInstallReferrer((ReferrerDetails)object, "vivo");
    }
}
