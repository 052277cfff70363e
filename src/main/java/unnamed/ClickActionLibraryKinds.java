/*
 * Library code that the original build merged into ClickAction: an in-app messaging SDK's prompt
 * button click (kind 0, with its constructor). Left out of the build: it needs that SDK's internals
 * and nothing compiled in the app builds this kind. It stands here verbatim, as it stood in
 * ClickAction.
 */
package unnamed;

import android.view.View;
import com.google.android.material.snackbar.Snackbar;
import java.util.HashMap;

final class ClickActionLibraryKinds {
    static Object kind0(ClickAction this_, Object target, Object source, Object extra) {
        InAppPromptController state = (InAppPromptController) target;
        PromptButton action = (PromptButton) source;
        HashMap itemParameters = (HashMap) extra;
        String value = ((ButtonAction) action.data).value;

        // Dismiss buttons, matched without regard to case, skip the dispatch but are still
        // logged and reported below.
        if (!ButtonAction.DISMISS.value.equalsIgnoreCase(value)) {
            ActionDispatcher.dispatch(
                    state.context,
                    state.payload,
                    (String) action.buffer,
                    itemParameters,
                    ((ButtonAction) action.data).value,
                    (String) action.extra);
        }

        HashMap<String, Object> usageParams = Coroutines
                .buildEventParams(state.session);

        final int i = this.index;
        // An index of -1 means there is no position, so the p parameter is left out.
        if (i != -1) {
            usageParams.put("p", Integer.valueOf(i));
        }
        usageParams.put("ca", value);
        long l = state.session.viewTime;
        // A view time of zero is left out of the event.
        if (l != 0) {
            usageParams.put("tv", Long.valueOf(l));
        }
        Coroutines.logEvent(
                state.tracker, "p_ic", System.currentTimeMillis(), usageParams);

        state.onEvent(PromptEvent.VIEW_CLICK);
    }

    public ClickAction(InAppPromptController object1, PromptButton object2, HashMap hashMap, int n) {
        this.kind = 0;
        this.target = object1;
        this.source = object2;
        this.extra = hashMap;
        this.index = n;
    }
}
