/*
 * Kinds of TaskDispatcher2 that stay out of the build, verbatim (accept 15 and apply's default are back). accept 7:
 * an AudioRoutingMonitor with handleResult/completionAction (the tree's AudioRoutingMonitor, an audio-route watcher,
 * has neither, and what handleResult does with the string result can't be told); 14: contributors paged into a
 * ContributorListAdapter of a CommunityPagerAdapter (the community screen's pager exists nowhere); 21: the custom-tab
 * reader's parse result (ReaderResult, ReaderUtils.isReadable, CustomTabsReaderActivity.loadHiddenWebView to be
 * written); apply 9: a ProfileInfo returned for a ResultHolder2 (neither exists, nothing says what they hold).
 * HOLD (h48b, time) for 14 and 21.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;
import flipboard.activities.CustomTabsReaderActivity;
import flipboard.activities.FlipboardActivity;
import flipboard.app.R;
import flipboard.createMagazine.CreateCustomMagazineActivity;
import flipboard.gui.CarouselView;
import flipboard.gui.section.item.PaginatedMagazineTile;
import flipboard.model.BoardsResponse;
import flipboard.model.Commentary;
import flipboard.model.FlapObjectResult;
import flipboard.model.Magazine;
import flipboard.model.ReaderDocument;
import flipboard.model.TocSection;
import flipboard.model.flapresponse.ContributorsResponse;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;
import org.chromium.support_lib_boundary.IsomorphicObjectBoundaryInterface;
import org.chromium.support_lib_boundary.JsReplyProxyBoundaryInterface;
import org.chromium.support_lib_boundary.WebMessageBoundaryInterface;
import org.chromium.support_lib_boundary.WebMessageListenerBoundaryInterface;
import org.chromium.support_lib_boundary.WebMessagePayloadBoundaryInterface;
import org.chromium.support_lib_boundary.WebMessagePortBoundaryInterface;
import org.json.JSONException;
import org.json.JSONObject;

final class TaskDispatcher2UnreachableKinds {
    // The result string is handled first, then the progress dialog is dismissed, then the
    // completion action runs, in that order.
    static void kind7(TaskDispatcher2 self, Object obj) {
        FlapObjectResult flapObjectResult = (FlapObjectResult) obj;
        flapObjectResult.getClass();
        AudioRoutingMonitor audioRoutingMonitor = (AudioRoutingMonitor) this.target;
        audioRoutingMonitor.handleResult((String) flapObjectResult.result);
        ((FlipboardActivity) audioRoutingMonitor.activity).dismissProgressDialog();
        ((Action) audioRoutingMonitor.completionAction).invoke();
        return;
    }

    // The new contributors are merged with the adapter's current items through
    // ListUtils.concat. The adapter is then notified and the response's page key is stored
    // on the holder.
    static void kind14(TaskDispatcher2 self, Object obj) {
        ContributorsResponse contributorsResponse = (ContributorsResponse) obj;
        contributorsResponse.getClass();
        ContributorsHolder contributorsHolder = (ContributorsHolder) this.target;
        CommunityPagerAdapter pagerAdapter = (CommunityPagerAdapter) contributorsHolder.pagerAdapter;
        List<Commentary> contributors = contributorsResponse.contributors;
        contributors.getClass();
        pagerAdapter.getClass();
        ContributorListAdapter contributorAdapter = (ContributorListAdapter) pagerAdapter.contributorAdapter;
        contributorAdapter.items = ListUtils.concat(contributors, contributorAdapter.items);
        contributorAdapter.notifyItemsChanged();
        contributorsHolder.pageKey = contributorsResponse.pageKey;
        return;
    }

    // A null or unreadable document makes the activity fall back to loading a hidden web
    // view. Otherwise the parsed document is shown directly.
    static void kind21(TaskDispatcher2 self, Object obj) {
        ReaderResult readerResult = (ReaderResult) obj;
        CustomTabsReaderActivity customTabsReaderActivity = (CustomTabsReaderActivity) this.target;
        readerResult.getClass();
        ReaderDocument readerDocument = (ReaderDocument) readerResult.value;
        if (readerDocument == null || !ReaderUtils.isReadable(readerDocument)) {
            List list = CustomTabsReaderActivity.itemList;
            customTabsReaderActivity.loadHiddenWebView();
            return;
        }
        List list2 = CustomTabsReaderActivity.itemList;
        customTabsReaderActivity.showReaderDocument(readerDocument);
        return;
    }

    static void kind9(TaskDispatcher2 self, Object obj) {
        ((ResultHolder2) obj).getClass();
        return (ProfileInfo) this.target;
    }
    // The shell of apply, whose kinds stand above:
    /**
     * Type 9 ignores its input and returns the ProfileInfo held in `target`. Every other type
     * treats `obj` as a newly created magazine and returns a stream.
     */
    @Override
    public Object apply(Object obj) {
        switch (this.type) {
        }
    }
}
