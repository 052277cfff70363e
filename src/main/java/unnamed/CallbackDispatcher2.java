/*
 * Routes one callback interface to many unrelated actions: each instance stores a kind code and a
 * target object, and invoke switches on the kind, casts the target and the argument to the types
 * that branch expects, and runs that branch. Most branches return the value read from Unit.INSTANCE. A few
 * return a result of their own: a traversal decision, a Boolean filter verdict, a formatted
 * string, or a fallback data object. Kind and target are fixed at construction, so a target of the
 * wrong type only fails, with a ClassCastException, when invoke runs.
 */
package unnamed;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

import android.util.Log;
import android.view.animation.AccelerateDecelerateInterpolator;

import androidx.credentials.playservices.controllers.identityauth.beginsignin.CredentialProviderBeginSignInController;
import androidx.credentials.playservices.controllers.identityauth.createpassword.CredentialProviderCreatePasswordController;
import androidx.credentials.playservices.controllers.identityauth.createpublickeycredential.CredentialProviderCreatePublicKeyCredentialController;
import androidx.credentials.playservices.controllers.identityauth.getsigninintent.CredentialProviderGetSignInIntentController;
import androidx.credentials.playservices.controllers.identitycredentials.createpasswordcredential.CreatePasswordCredentialController;
import androidx.credentials.playservices.controllers.identitycredentials.createpublickeycredential.CreatePublicKeyCredentialController;
import androidx.preference.Preference;

import com.flipboard.data.models.ValidSectionLink;

import flipboard.activities.CustomTabsReaderActivity;
import flipboard.activities.FirstLaunchCoverActivity;
import flipboard.gui.board.HomeCarouselActivity;
import flipboard.gui.community.FollowDiscoveryListView;
import flipboard.model.FeedItem;
import flipboard.model.FeedSectionLink;
import flipboard.model.ReaderDocument;

import java.util.LinkedHashSet;
import java.util.Objects;
import java.util.Set;
import java.util.TimeZone;

public final class CallbackDispatcher2
        implements ActionHandler3 {
    /** Debug log of the follow discovery list. */
    public static final FlipLogger log = FlipLogger.forName("follow_discovery");


    /**
     * Selects the branch in invoke. Codes 0 to 28 each have their own case, and any other value
     * falls to the default, which sets a Preference summary.
     */
    public final byte kind;
    /**
     * Object the chosen branch acts on. Its required type depends on kind, and a mismatch throws
     * ClassCastException on the first invoke rather than at construction.
     */
    public final Object target;

    @Override
    public final Object invoke(Object arg) {
        // Read once up front so every branch with nothing else to report returns this same object.
        Unit unit = Unit.INSTANCE;
        switch(kind) {
            case 7: {
                CustomTabsReaderActivity customTabsReaderActivity = (CustomTabsReaderActivity)target;
                ReaderDocument readerDocument = (ReaderDocument)arg;
                // Does nothing once the activity is destroyed. It shows the document only when the
                // document is non-null and passes ReaderDocumentValidator.isValid.
                if(!customTabsReaderActivity.destroyed) {
                    if(readerDocument != null && ReaderDocumentValidator.isValid(readerDocument)) {
                        customTabsReaderActivity.showReaderDocument(readerDocument);
                    }
                }
                return unit;
            }
            case 11: {
                FilterItem item = (FilterItem)arg;
                ItemFilter filter = (ItemFilter)target;
                // Only FilterableItem instances go through the filter. Any other FilterItem yields
                // TRUE without test being called.
                if((item instanceof FilterableItem)) {
                    return filter.test((FilterableItem)item);
                }
                return Boolean.TRUE;
            }
            case 14: {
                ((FirstLaunchCoverActivity)this.target).logEnterEvent();
                return unit;
            }
            case 15: {
                String message = (String)arg;
                if(((FlipLogger)this.target).enabled) {
                    // Nothing is logged while the logger is disabled. The MAIN logger uses the
                    // bare tag; any other logger appends ": " and its name, so a logger named
                    // "net" logs under LOG_TAG + ": net".
                    Log.d((((FlipLogger)this.target) != FlipLogger.MAIN ? FlipLogger.LOG_TAG + ": " + ((FlipLogger)this.target).name : FlipLogger.LOG_TAG), message);
                }
                return unit;
            }
            case 16: {
                FeedItem feedItem = (FeedItem)arg;
                LinkedHashSet seenUrls = (LinkedHashSet)this.target;
                // Accepts only video items for which CollectionUtils.B0 reports false on the set
                // and the source URL, and whose source domain does not match the one excluded
                // domain.
                return feedItem.isVideo() && !seenUrls.contains(feedItem.getSourceURL()) && !kotlin.jvm.internal.Intrinsics.areEqual(feedItem.getSourceDomain(), "youtube.com");
            }
            case 18: {
                FollowDiscoveryItemView itemView = (FollowDiscoveryItemView)arg;
                FollowDiscoveryListView followDiscoveryListView = (FollowDiscoveryListView)target;
                itemView.getClass();
                Set keys = followDiscoveryListView.itemsByKey.keySet();
                // When firstOrNull yields a key, the item is removed from the map at once, before any
                // animation starts, so the next call picks the next key. The view then fades out
                // over 300 ms after a 500 ms delay, and FollowItemRemovalListener receives the
                // view, the item and the list.
                String firstKey = (String)kotlin.collections.CollectionsKt.firstOrNull(keys);
                if(firstKey != null) {
                    FollowDiscoveryItem item = (FollowDiscoveryItem)followDiscoveryListView.itemsByKey.remove(firstKey);
                    if(item != null) {
                        itemView.animate().alpha(0.0f).setStartDelay(500L).setDuration(300L).setInterpolator(new AccelerateDecelerateInterpolator()).setListener(new FollowItemRemovalListener(itemView, item, followDiscoveryListView)).start();
                    }
                }
                return unit;
            }
            case 19: {
                FeedSectionLink feedSectionLink = (FeedSectionLink)arg;
                // Converts the feed link and opens it in the controller's context, passing the
                // "followers_list" string and the remaining arguments as given.
                SectionNavigator.startSection(SectionNavigator.forLink(feedSectionLink), ((FollowersListController)target).context, "followers_list", null, null, null, null, 124);
                return unit;
            }
            case 21: {
                ValidSectionLink validSectionLink = (ValidSectionLink)arg;
                ((GenericItemViewHolder)target).actionHandler.onClickSubsection(validSectionLink);
                return unit;
            }
            case 24: {
                UpdateEvent event = (UpdateEvent)arg;
                UpdateForwarder forwarder = (UpdateForwarder)target;
                // The forwarder applies the event to itself first, and only then does the optional
                // listener see it.
                forwarder.apply(event);
                ActionHandler3 listener = forwarder.listener;
                if(listener != null) {
                    listener.invoke(event);
                }
                return unit;
            }
            case 26: {
                androidx.activity.OnBackPressedCallback backCallback = (androidx.activity.OnBackPressedCallback)arg;
                HomeCarouselActivity homeCarouselActivity = (HomeCarouselActivity)target;
                // Starts as true, so switching back to page 0 counts as handling the back press.
                boolean handled = true;
                BottomNavController bottomNavController = homeCarouselActivity.bottomNavUiPresenter;
                if(bottomNavController != null) {
                    CarouselLifecycle carouselLifecycle = bottomNavController.currentItem.controller;
                    // Outside the home carousel, back jumps to the first tab when index 0 has a
                    // request. Inside the carousel, the presenter's onBackPressed decides.
                    if(!(carouselLifecycle instanceof HomeCarouselPresenter)) {
                        ContentRequest contentRequest = (ContentRequest)bottomNavController.itemsByIndex.get(0);
                        if(contentRequest != null) {
                            BottomNavController.switchToPageWithDefaults(bottomNavController, 0, contentRequest, null, null, 28);
                        }
                    }
                    else {
                        handled = ((HomeCarouselPresenter)carouselLifecycle).onBackPressed();
                    }
                }
                else {
                    // When the presenter is missing, calls throwUninitializedPropertyAccessException with the field name and then
                    // throws.
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("bottomNavUiPresenter");
                    throw null;
                }
                if(!handled) {
                    // When nothing handled the press, disables the callback with setEnabled(false), calls
                    // onBackPressed() on the activity's back dispatcher, then sets setEnabled again from
                    // canGoBack().
                    backCallback.setEnabled(false);
                    homeCarouselActivity.getOnBackPressedDispatcher().onBackPressed();
                    BottomNavController presenter = homeCarouselActivity.bottomNavUiPresenter;
                    if(presenter == null) {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("bottomNavUiPresenter");
                        throw null;
                    }
                    backCallback.setEnabled(presenter.canGoBack());
                }
                return unit;
            }
            case 27: {
                ValidSectionLink sectionLink = (ValidSectionLink)arg;
                ((GenericItemViewHolder)target).actionHandler.onClickSubsection(sectionLink);
                return unit;
            }
            default: {
                String summary = (String)arg;
                ((Preference)target).setSummary(summary);
                return unit;
            }
        }
    }

    /**
     * General constructor. The caller must pair kind with a target of the type that branch casts
     * to.
     */
    public CallbackDispatcher2(Object object, byte kind) {
        this.kind = kind;
        this.target = object;
    }
}
