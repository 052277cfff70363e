/*
 * A coroutine body that reads the Play services advertising ID info for context. It returns an
 * OverrideGroup holding the limit-tracking flag and an id, and any failure gives an OverrideGroup
 * of two nulls. getAdvertisingIdInfo blocks, so this must run off the main thread.
 */
package unnamed;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;

import java.util.UUID;

public final class AdvertisingIdFetcher extends SuspendLambda implements Function2 {
    public final Context context;

    public AdvertisingIdFetcher(Context context, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.context = context;
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        // invoke builds a fresh instance for the given continuation through create and runs it
        // with Unit.INSTANCE as the resumed result.
        return ((AdvertisingIdFetcher) create(coroutineScope, (kotlin.coroutines.Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        return new AdvertisingIdFetcher(this.context, continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultChecks.throwOnFailure(result);
        DebugLogger logger = AdQueryHelper.Companion.getLogger();
        if (DebugLogger.enabled) {
            Log.d(logger.tag, "[getAdvertisingIdInfo] retrieving advertising ID info...");
        }
        try {
            AdvertisingIdClient.Info advertisingIdInfo = AdvertisingIdClient.getAdvertisingIdInfo(context);
            advertisingIdInfo.getClass();
            // The real id is read only when limit ad tracking is off.
            boolean limitAdTrackingEnabled = advertisingIdInfo.isLimitAdTrackingEnabled();
            String id;
            if (!limitAdTrackingEnabled) {
                id = advertisingIdInfo.getId();
            } else {
                // An all-zero id stands in when ad tracking is limited.
                id = new UUID(0L, 0L).toString();
            }
            if (DebugLogger.enabled) {
                Log.d(logger.tag,
                        "[getAdvertisingIdInfo] retrieved, isLimitAdTrackingEnabled=" + limitAdTrackingEnabled
                        + ", advertisingId=" + id);
            }
            return new kotlin.Pair(limitAdTrackingEnabled, id);
        } catch (Exception e) {
            DebugLogger failureLogger = AdQueryHelper.Companion.getLogger();
            if (DebugLogger.enabled) {
                Log.d(failureLogger.tag, "[getAdvertisingIdInfo] failed to retrieve");
            }
            return new kotlin.Pair(null, null);
        }
    }
}
