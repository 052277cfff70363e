/*
 * One click listener class serves two unrelated actions, and the kind byte set by each constructor
 * chooses between them. Kind 0 handles a button in an in-app prompt. It dispatches the button's
 * action unless that action is a dismiss, logs a click event with the button position and the view
 * time, and then reports a view click to the controller. Kind 1 marks a bottom sheet as clicked,
 * moves a host to the stored position and dismisses an undo bar.
 */
package unnamed;

import android.view.View;

import com.google.android.material.snackbar.Snackbar;

import java.util.HashMap;

public final class ClickAction implements View.OnClickListener {
    public final byte kind;
    public final Object target;
    public final Object source;
    public final int index;
    public final Object extra;

    @Override
    public final void onClick(View view) {
        // Every kind other than 0 lands in the default branch, and only the first constructor sets
        // such a kind (1).
        switch (kind) {
            default:
                ((BottomSheetState) target).flag = true;
                ((UndoScrollToTopHost) source).setPosition(index);
                ((Snackbar) extra).dismiss();
                break;
            case 0:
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
    }

    public ClickAction(BottomSheetState object1, UndoScrollToTopHost object2, int n, Snackbar undoBar) {
        this.kind = 1;
        this.target = object1;
        this.source = object2;
        this.index = n;
        this.extra = undoBar;
    }

    public ClickAction(InAppPromptController object1, PromptButton object2, HashMap hashMap, int n) {
        this.kind = 0;
        this.target = object1;
        this.source = object2;
        this.extra = hashMap;
        this.index = n;
    }
}
