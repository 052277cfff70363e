/*
 * Kinds of TaskDispatcher2 that stay out of the build, verbatim; nothing builds them. accept 7: an AudioRoutingMonitor
 * with handleResult/completionAction (the tree's AudioRoutingMonitor has neither); 14: contributors paged into a
 * ContributorListAdapter of a CommunityPagerAdapter (neither exists); 21: the custom-tab reader's parse result
 * (ReaderResult, ReaderUtils.isReadable exist nowhere; the reader chain has no caller, see h47); apply 9: a ProfileInfo
 * returned for a ResultHolder2 (neither exists); apply's default: a created magazine published as a FollowEvent and a
 * "magazine_creation" request through MagazineRequests/SectionDescriptor/EventStream, none of which exist (and the
 * tree's create button sends no request). Kind 15 is back in the class.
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
    static Object applyDefault(TaskDispatcher2 self, Object obj) {
        Magazine magazine = (Magazine) obj;
        magazine.getClass();
        AppSessionManager appSessionManager = AppSessionManager.instance;
        Objects.requireNonNull(appSessionManager);
        UserSession currentAccount = appSessionManager.getCurrentAccount();
        List<Magazine> list = currentAccount.magazines;
        // Inserts the magazine at the front of the current account's list and publishes a
        // FollowEvent for its remote id. Both steps are skipped when the account has no
        // magazine list.
        if (list != null) {
            list.add(0, magazine);
            AdSubject subject = UserSession.eventBus;
            String str = magazine.remoteid;
            FollowEvent callback = new FollowEvent(currentAccount, str);
            Objects.requireNonNull(subject);
            subject.processor.onNext(callback);
        }
        EventStream result;
        // With creation tracking on, the result is a "magazine_creation" request stream
        // mapped through a type-19 CanvasTransform that holds the magazine. The
        // descriptor's private flag is true only for privateMagazine visibility. With
        // tracking off, the stream just emits the magazine.
        if (((ProfileViewModel) this.target).trackCreation) {
            Object companion = SectionDescriptor.Companion;
            String remoteid = magazine.remoteid;
            remoteid.getClass();
            result = MagazineRequests.create(new SectionDescriptor(magazine.magazineVisibility == MagazineVisibility.privateMagazine, remoteid, "magazine", magazine.title, "flipboard", null), "magazine_creation").map(new CanvasTransform(magazine, (byte) 19));
        } else {
            result = EventStream.of(magazine);
        }
        return result;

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
