/*
 * The byte `type` chooses which of many unrelated behaviours an instance performs, and `target`
 * holds the object that behaviour casts and works on. Each constructor sets the type and fills
 * `target`: with a supplied object, an empty map, a main-looper handler, a sorted node set, a
 * callback chosen by API level, a text-view wrapper, or a grid of path segments. The interface
 * methods read `target` back. Breadcrumb logging turns a bundle into JSON and submits it to the
 * session's worker. `accept`, `apply` and `run` branch on `type`, and `onPostMessage` wraps
 * WebView boundary handlers in proxies before forwarding. Every method assumes `target` was built
 * for a matching type.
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

public class TaskDispatcher2 implements ThrowingConsumer, Runnable, io.reactivex.rxjava3.functions.Function {
    /**
     * Fixed at construction. `accept`, `apply`, `run` and `toString` switch on it, and any value
     * without its own case runs the default branch.
     */
    public final byte type;
    /**
     * Set by a constructor or replaced by `setReceiver`. Its runtime class must match the cast
     * made by whichever method is called, or that method throws ClassCastException.
     */
    public Object target;

    @Override
    public void accept(Object obj) {
        // Types 7, 14, 15, 19 and 21 have their own handlers, and
        // every other type treats `obj` as a network event for the discovery tab.
        switch (this.type) {
            default:
                ((Boolean) obj).getClass();
                FileCache.logger.debug("[" + FileSource.CONTENT_GUIDE.getFilename() + "] Explore Tab: network now available, fetching...");
                ObservableFactory.subscribe(StateFlowHolder.fetch());
                DiscoveryTabController discoveryTabController = (DiscoveryTabController) this.target;
                EmptyObserver disposable2 = discoveryTabController.getPendingSubscription();
                // The null check covers the case where no load is in flight. Clearing the field
                // afterwards means the same disposable is not disposed again later.
                if (disposable2 != null) {
                    disposable2.dispose();
                }
                discoveryTabController.setPendingSubscription(null);
                return;
            // The result string is handled first, then the progress dialog is dismissed, then the
            // completion action runs, in that order.
            case 7:
                FlapObjectResult flapObjectResult = (FlapObjectResult) obj;
                flapObjectResult.getClass();
                AudioRoutingMonitor avatarPicker = (AudioRoutingMonitor) this.target;
                avatarPicker.setStatus((String) flapObjectResult.result);
                ((FlipboardActivity) avatarPicker.activity).dismissProgressDialog();
                ((kotlin.jvm.functions.Function0) avatarPicker.callback).invoke();
                return;
            // The new contributors are merged with the adapter's current items. The adapter is
            // then notified and the response's page key is stored on the holder.
            case 14:
                ContributorsResponse contributorsResponse = (ContributorsResponse) obj;
                contributorsResponse.getClass();
                ContributorsHolder contributorsHolder = (ContributorsHolder) this.target;
                CommunityPagerAdapter pagerAdapter = (CommunityPagerAdapter) contributorsHolder.pagerAdapter;
                List<Commentary> contributors = contributorsResponse.contributors;
                contributors.getClass();
                pagerAdapter.getClass();
                ExpertsAdapter contributorAdapter = (ExpertsAdapter) pagerAdapter.pageList;
                contributorAdapter.setItems(new java.util.ArrayList<>(kotlin.collections.CollectionsKt.plus((java.util.Collection<Commentary>) contributorAdapter.getItems(), (Iterable<Commentary>) contributors)));
                contributorAdapter.notifyChanged();
                contributorsHolder.membersPageKey = contributorsResponse.pageKey;
                return;
            // Failure path: `obj` is the error. The join button is reset and a failure toast is
            // shown.
            case 15: {
                ((Throwable) obj).getClass();
                CommunityGroupJoinView communityGroupJoinView = (CommunityGroupJoinView) this.target;
                communityGroupJoinView.joinButton.showContent();
                ToastUtils.show(R.string.updateaccount_failed_title, communityGroupJoinView.activity);
                return;
            }
            // Uses only the first board in the results, so the response must hold at least one,
            // because get(0) on an empty list throws.
            case 19:
                BoardsResponse boardsResponse = (BoardsResponse) obj;
                boardsResponse.getClass();
                TocSection tocSection = (TocSection) boardsResponse.getResults().get(0);
                CreateCustomMagazineActivity createCustomMagazineActivity = (CreateCustomMagazineActivity) this.target;
                MagazineSectionActions.submitSectionUsageEvent("bag_feed", 1, createCustomMagazineActivity.navFrom, tocSection);
                Intent intent = new Intent();
                intent.putExtra("magazine_id", tocSection.getRemoteid());
                intent.putExtra("add_to_home", createCustomMagazineActivity.addToHome);
                // -1 is Activity.RESULT_OK. The caller receives the new magazine's remote id and
                // the add-to-home flag before the activity finishes.
                createCustomMagazineActivity.setResult(-1, intent);
                createCustomMagazineActivity.finish();
                return;
            // A null or unreadable document makes the activity fall back to loading a hidden web
            // view. Otherwise the parsed document is shown directly.
            case 21:
                OptionalValue readerResult = (OptionalValue) obj;
                CustomTabsReaderActivity customTabsReaderActivity = (CustomTabsReaderActivity) this.target;
                readerResult.getClass();
                ReaderDocument readerDocument = (ReaderDocument) readerResult.value;
                if (readerDocument == null || !ReaderDocumentValidator.isValid(readerDocument)) {
                    customTabsReaderActivity.loadHiddenWebView();
                    return;
                }
                customTabsReaderActivity.showReaderDocument(readerDocument);
                return;
        }
    }

    /**
     * `f` is the page position, and only PaginatedMagazineTile views change. The shift is ((width
     * − carouselWidth) × 2 / 3) × −f. For example, a width of 1000 and a carousel width of 700
     * give 200, so f = 0.5 moves the tile by −100.
     */
    public void applyProgress(View view, float f) {
        if (view instanceof PaginatedMagazineTile) {
            PaginatedMagazineTile paginatedMagazineTile = (PaginatedMagazineTile) view;
            view.setTranslationX((((view.getWidth() - ((CarouselView) this.target).carouselWidth) * 2) / 3) * (-f));
            // The fade base is 1 − |f|, and the primary view sits 0.25 below it. At f = 0 the
            // primary alpha is 0.75 and the secondary alpha is 1. A secondary view that is null or
            // GONE (visibility 8) is left untouched.
            float abs = 1.0f - Math.abs(f);
            View primaryFadeView = paginatedMagazineTile.primaryFadeView;
            if (primaryFadeView != null) {
                primaryFadeView.setAlpha(abs - 0.25f);
            }
            View secondaryFadeView = paginatedMagazineTile.secondaryFadeView;
            if (secondaryFadeView == null || secondaryFadeView.getVisibility() == View.GONE) {
                return;
            }
            paginatedMagazineTile.secondaryFadeView.setAlpha(abs);
        }
    }

    @Override
    public void run() {
        // Type 28 clears the ad manager's pending task. Every other type posts a type-29
        // DispatchTask4 wrapping this instance to the main thread through the session manager.
        switch (this.type) {
            case 28:
                ((AdController) this.target).pendingTask = null;
                return;
            default:
                AppSessionManager appSessionManager = AppSessionManager.instance;
                Objects.requireNonNull(appSessionManager);
                appSessionManager.runOnMainRunnable(new DispatchTask4(this, (byte) 29));
                return;
        }
    }

    @Override
    public String toString() {
        // Type 24 (a library node set) stands in TaskDispatcher2LibraryKinds.
        switch (this.type) {
            default:
                return super.toString();
        }
    }

    public TaskDispatcher2(Object obj, byte b) {
        this.type = b;
        this.target = obj;
    }

    /**
     * `target` stays null until someone assigns it, so the methods that cast it must not run
     * first.
     */
    public TaskDispatcher2(byte b, boolean z) {
        this.type = b;
    }


    /**
     * Treats `obj` as a newly created magazine and returns a stream (type 9 ignores its input and returns
     * the ProfileInfo held in `target`).
     */
    @Override
    public Object apply(Object obj) {
        switch (this.type) {
            case 9:
                ((ResultHolder2) obj).getClass();
                return (ProfileInfo) this.target;
            default: {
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
                    EventBus subject = UserSession.eventBus;
                    String str = magazine.remoteid;
                    BoardCreatedEvent callback = new BoardCreatedEvent(currentAccount, str);
                    Objects.requireNonNull(subject);
                    subject.subject.onNext(callback);
                }
                io.reactivex.rxjava3.core.Observable result;
                // With creation tracking on, the result is a "magazine_creation" request stream
                // mapped through a type-19 CanvasTransform that holds the magazine. The
                // descriptor's private flag is true only for privateMagazine visibility. With
                // tracking off, the stream just emits the magazine.
                if (((ProfileViewModel) this.target).getAddToHome()) {
                    String remoteid = magazine.remoteid;
                    remoteid.getClass();
                    result = HomeRequests.addSection(new Section(magazine.magazineVisibility == MagazineVisibility.privateMagazine, remoteid, "magazine", magazine.title, "flipboard", null), "magazine_creation").map(new SubmitCallback(magazine, (byte) 20));
                } else {
                    result = io.reactivex.rxjava3.core.Observable.just(magazine);
                }
                return result;
            }
        }
    }

}
