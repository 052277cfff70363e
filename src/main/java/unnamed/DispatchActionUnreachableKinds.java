/*
 * Kinds of DispatchAction left out of the build (4, 5 and 7 are back in the class, with the constructor that
 * puts the handler second). They can't be built: 1 binds a compose host (its container, index and bind, typed as
 * a Composer) with HostListener, WindowFlags and HostCleanup, which exist nowhere and whose roles can't be told;
 * the default reads a tap offset and a text layout's index at that offset, Compose inline-class members
 * (Offset, TextLayoutResult.getOffsetForPosition) that Java can't name, over a LayoutSnapshot and TapOffset that
 * exist nowhere. The case bodies stand here verbatim, one static method per kind, as they stood in invoke.
 */
package unnamed;

import androidx.compose.runtime.State;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.Composer;
import android.content.Context;
import flipboard.activities.FlipboardActivity;
import flipboard.app.R;
import flipboard.model.FeedItem;
import flipboard.model.FeedSectionLink;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import kotlin.Unit;

final class DispatchActionUnreachableKinds {
    static void kind1(Object first, Object second, Object third, Object fourth, Object fifth, Object argument, Unit unit, boolean handled) {
        Composer composeHost = (Composer) first;
        Action onActionsClicked = (Action) second;
        WindowFlags prefs = (WindowFlags) third;
        String hostLabel = (String) fourth;
        HostListener listener = (HostListener) fifth;
        BottomSheetHost sheetHost = (BottomSheetHost) argument;
        composeHost.container.addView(composeHost, composeHost.index);
        composeHost.bind(onActionsClicked, prefs, hostLabel, listener);
        return new HostCleanup(composeHost, (byte) 1);
    }

    static void kinddefault(Object first, Object second, Object third, Object fourth, Object fifth, Object argument, Unit unit, boolean handled) {
        MutableState valueSource = (MutableState) first;
        ActionHandler3 commentCallback = (ActionHandler3) fifth;
        Action replyCallback = (Action) second;
        MutableState maxIndexProvider = (MutableState) third;
        MutableState stateHolder = (MutableState) fourth;
        TapOffset tapOffset = (TapOffset) argument;
        LayoutSnapshot snapshot = (LayoutSnapshot) valueSource.getValue();
        if (snapshot != null) {
            long packed = tapOffset.packed;
            int index = snapshot.layout.indexAt(packed);
            if (index < ((Number) maxIndexProvider.getValue()).intValue()) {
                if (commentCallback != null) {
                    commentCallback.invoke(index);
                }
            } else if (replyCallback != null) {
                replyCallback.invoke();
            } else {
                stateHolder.setValue(!((Boolean) stateHolder.getValue()).booleanValue());
            }
        }
        return unit;
    }
}
