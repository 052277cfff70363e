/*
 * Kinds of TaskDispatcher2.accept that stay out of the build, verbatim (7, 15, apply 9 and apply's default are back).
 * 14: contributors paged into a ContributorListAdapter of a CommunityPagerAdapter (ContributorsHolder.pageKey,
 * pagerAdapter.contributorAdapter); the tree pages contributors through ContributorsHolder.load into ExpertsAdapter,
 * and the kind's members are not written yet. 21: the custom-tab reader's parse result (ReaderResult;
 * ReaderUtils.isReadable = ReaderDocumentValidator.isValid) falling back to CustomTabsReaderActivity.loadHiddenWebView,
 * which is not written. HOLD (h48c, time).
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

}
