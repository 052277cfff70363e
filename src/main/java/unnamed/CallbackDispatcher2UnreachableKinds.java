/*
 * Kinds of CallbackDispatcher2 that nothing in the tree builds and whose classes exist nowhere: 0
 * (DoneActionListener), 7 (ReaderDocumentValidator), 11 (FilterItem/FilterableItem), 18
 * (FollowItemRemovalListener; the list's rows ask for a new layout on follow instead), 24
 * (UpdateForwarder) and 27 (SectionLinkItemHolder). Left out of the
 * build; the case bodies stand here verbatim, one static method per kind, as they stood in invoke.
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

final class CallbackDispatcher2UnreachableKinds {
    static void kind0(Object target, Object arg, Object unit) {
        DoneActionListener doneActionListener = (DoneActionListener)target;
        // A null target is allowed here: nothing runs and the shared value still comes
        // back.
        if(doneActionListener != null) {
            ((DoneActionListenerImpl)doneActionListener).onDone();
        }
        return unit;
    }

    static void kind11(Object target, Object arg, Object unit) {
        FilterItem item = (FilterItem)arg;
        ItemFilter filter = (ItemFilter)target;
        // Only FilterableItem instances go through the filter. Any other FilterItem yields
        // TRUE without apply being called.
        if((item instanceof FilterableItem)) {
            return ((Boolean)filter.apply(item)).booleanValue();
        }
        return Boolean.TRUE;
    }

    static void kind24(Object target, Object arg, Object unit) {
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
    static void kind18(Object target, Object arg, Object unit) {
        FollowDiscoveryItemView itemView = (FollowDiscoveryItemView)arg;
        FollowDiscoveryListView followDiscoveryListView = (FollowDiscoveryListView)target;
        itemView.getClass();
        Set keys = followDiscoveryListView.itemsByKey.keySet();
        // When J0 yields a key, the item is removed from the map at once, before any
        // animation starts, so the next call picks the next key. The view then fades out
        // over 300 ms after a 500 ms delay, and FollowItemRemovalListener receives the
        // view, the item and the list.
        String firstKey = (String)CollectionUtils.J0(keys);
        if(firstKey != null) {
            FollowDiscoveryItem item = (FollowDiscoveryItem)followDiscoveryListView.itemsByKey.remove(firstKey);
            if(item != null) {
                itemView.animate().alpha(0.0f).setStartDelay(500L).setDuration(300L).setInterpolator(new AccelerateDecelerateInterpolator()).setListener(new FollowItemRemovalListener(itemView, item, followDiscoveryListView)).start();
            }
        }
        return unit;
    }

    static void kind27(Object target, Object arg, Object unit) {
        ValidSectionLink sectionLink = (ValidSectionLink)arg;
        SectionLinkDispatcher.dispatch(((SectionLinkItemHolder)target).actionHandler, sectionLink);
        return unit;
    }
    static void kind7(Object target, Object arg, Object unit) {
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

}
