/*
 * Turns an IME action code into a keyboard action, a focus move or a done callback. onImeAction
 * first looks for a matching handler in keyboardActions, and only when none is set does it fall
 * back to focusManager or the callback. keyboardActions and focusManager are public fields that
 * must be assigned before the codes that read them arrive, or the lookup throws.
 */
package unnamed;

public final class ImeActionHandler {
    public KeyboardActions keyboardActions;
    public FocusManager focusManager;
    public final ActionCallback callback;

    public ImeActionHandler(ActionCallback callback) {
        this.callback = callback;
    }

    /**
     * Returns the assigned keyboardActions. If the field is still null, it reports the field name
     * through GsonHelper.throwUninitialized, and the throw null that follows keeps the method from
     * returning normally.
     */
    public final KeyboardActions keyboardActions() {
        KeyboardActions keyboardActions = this.keyboardActions;
        if (keyboardActions != null) {
            return keyboardActions;
        }
        GsonHelper.throwUninitialized("keyboardActions");
        throw null;
    }

    /**
     * Codes 7, 2, 6 and 3 pick onPrevious, onGo, onDone and onSearch. Codes 5 and 4 pick nothing
     * but still call keyboardActions(), so an unset field throws for them too. Codes 0 and 1 pick
     * nothing. Any other code raises an illegal state and returns false. A non-null handler always
     * runs and returns true.
     */
    public final boolean onImeAction(int i) {
        ActionHandler3 action;
        if (i == 7) {
            action = keyboardActions().onPrevious;
        } else if (i == 2) {
            action = keyboardActions().onGo;
        } else if (i == 6) {
            action = keyboardActions().onDone;
        } else if (i == 5) {
            keyboardActions();
            action = null;
        } else if (i == 3) {
            action = keyboardActions().onSearch;
        } else {
            if (i == 4) {
                keyboardActions();
            } else if (i != 1 && i != 0) {
                ConfigDispatcher.throwIllegalState("invalid ImeAction");
                return false;
            }
            action = null;
        }
        if (action != null) {
            action.invoke(this);
            return true;
        }
        // These are the fallbacks when no handler was found: 6 moves focus with 1, 5 moves focus
        // with 2, and 7 runs the callback if one is present. Every other code returns false, so 2
        // with no onGo handler reports the action as unhandled.
        if (i == 6) {
            FocusManager focusManager = this.focusManager;
            if (focusManager != null) {
                ((FocusManagerImpl) focusManager).moveFocus(1, true);
                return true;
            }
            GsonHelper.throwUninitialized("focusManager");
            throw null;
        } else if (i == 5) {
            FocusManager focusManager2 = this.focusManager;
            if (focusManager2 != null) {
                ((FocusManagerImpl) focusManager2).moveFocus(2, true);
                return true;
            }
            GsonHelper.throwUninitialized("focusManager");
            throw null;
        } else if (i == 7) {
            ActionCallback actionCallback = this.callback;
            if (actionCallback != null) {
                ((DoneActionListener) actionCallback).perform();
                return true;
            }
            return false;
        } else {
            return false;
        }
    }
}
