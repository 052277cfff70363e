/*
 * The app's store of social activity (likes, comments, follower counts) by social activity id. Notification rows and
 * feed items put what they hold; lookup fetches the commentary of ids from the server, stores each item by id
 * (ComposeBridgeHolder kind 6) and then hands the result to the callback.
 */
package unnamed;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class SectionLog {
    public static final FlipLogger sectionLog = FlipLogger.forName("section");

    public final Map<String, Object> itemsById = new ConcurrentHashMap<>();

    public final void putActivities(Map<String, ?> activities) {
        itemsById.putAll(activities);
    }

    public final void store(Map<String, ?> items) {
        itemsById.putAll(items);
    }

    public final void lookup(List<String> socialIds, ActionHandler3 callback) {
        if (socialIds.isEmpty()) {
            callback.invoke(null);
            return;
        }
        DeviceUtils.api(AppSessionManager.instance).fetchCommentary(socialIds).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ComposeBridgeHolder(this, callback, (byte) 6), error -> sectionLog.warning("commentary lookup failed: %s", error));
    }
}
