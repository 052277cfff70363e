/*
 * accept kind 20 of MultiRoleAdapter stays out of the build, verbatim: the home carousel's background-event handler.
 * Its state (HomeCarouselAdapterState: tracker cache, item tracker, impression filter and logger) and a
 * SectionTracker with state/update(section, itemTracker) are not written yet (the tree's CacheHolder is an unrelated
 * LruCache holder). HOLD (h48c, time). (QueryListener members, accept 1, 11, 24 are back; apply 3 is RxJava's
 * Array2Func: in MultiRoleAdapterLibraryKinds.)
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.media.browse.MediaBrowser;
import android.media.session.MediaController;
import android.os.Bundle;
import android.os.Parcel;
import android.service.media.MediaBrowserService;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import flipboard.activities.JsonExplorerActivity;
import flipboard.gui.MetricBar;
import flipboard.gui.board.ProfileHeaderView;
import flipboard.model.BoardsResponse;
import flipboard.widget.FlipboardWidgetMedium;
import flipboard.widget.FlipboardWidgetSmall;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.MissingFormatArgumentException;
import java.util.concurrent.CopyOnWriteArrayList;
import org.json.JSONArray;
import org.json.JSONException;

final class MultiRoleAdapterUnreachableKinds {
    // Kind 20: when the app goes to the background, the section's tracker is updated only
    // if it exists and is active. The map is read again, so the update reaches whatever
    // tracker is present at that moment.
    static void kind20(Object obj, Object delegate) {
        ((BackgroundEvent) obj).getClass();
        HomeCarouselAdapterState z = (HomeCarouselAdapterState) delegate;
        CacheHolder cache = z.cache;
        LinkedHashMap map = cache.getTrackers();
        Section section = z.section;
        SectionTracker tracker = (SectionTracker) map.get(section);
        if (tracker != null && tracker.state.active) {
            SectionTracker current = (SectionTracker) cache.getTrackers().get(section);
            if (current != null) {
                current.update(section, z.itemTracker);
            }
        }
        // Visible items are filtered and logged as impressions with the reason
        // "background", whether or not a tracker was updated.
        LinkedHashSet set = z.impressionFilter.collect(z.visibleItems, "background");
        z.impressionLogger.logImpressions(set);
        return;
    }
}
