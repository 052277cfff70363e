/*
 * Kind 0 of CallbackDispatcher2 stays out (7, 11, 18, 24 and 27 are back in the class): it is compose-foundation's own
 * lambda over its internal text-toolbar/keyboard interface (DoneActionListener, DoneActionListenerImpl.onDone); the only
 * other files that name that interface, ImeActionHandler and SelectionDragHandler, are compose-foundation copies left out
 * as library code (left-out.tsv, A), and no served artifact exposes it. Verbatim, as it stood in invoke.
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
}
