/*
 * One Action class serves many callbacks. The mode byte picks what invoke does with the held
 * state: read and return its value, set it true or false, toggle a Boolean, store an AuthScreen
 * value, or run a stored Action. Modes that only write return Unit. The state is a Compose
 * MutableState.
 */
package unnamed;

import androidx.compose.runtime.MutableState;

import java.util.List;

import kotlin.Unit;
import kotlin.text.StringsKt;

public final class StateAction implements Action {
    public final byte mode;
    public final MutableState state;

    public StateAction(MutableState item, byte mode) {
        this.mode = mode;
        this.state = item;
    }

    @Override
    public final Object invoke() {
        Object returningObj = null;
        Unit unit = Unit.INSTANCE;
        MutableState state = this.state;
        switch (mode) {
            case 0:
                // Returns whether the state's String value is not blank.
                return !StringsKt.isBlank((String) state.getValue());
            case 1:
            case 2:
            case 25:
                // A null value fails through failState, so these modes never return null.
                Object node = state.getValue();
                if (node != null) {
                    returningObj = node;
                } else {
                    ArgumentChecks.throwIllegalState("Required value was null.");
                }
                return returningObj;
            case 3:
                // Only this mode checks state for null, and it returns null in that case.
                if (state != null) {
                    returningObj = (List) state.getValue();
                }
                return returningObj;
            case 4:
                state.setValue(Boolean.TRUE);
                return unit;
            case 5:
            case 7:
            case 17:
            case 18:
            case 27:
            case 28:
                state.setValue(Boolean.FALSE);
                return unit;
            case 6:
                // Unboxing here throws if the stored value is null.
                Boolean isOnTheMatter = (Boolean) state.getValue();
                isOnTheMatter.booleanValue();
                return isOnTheMatter;
            case 8:
            case 9:
            case 10:
            case 11:
            case 12:
            case 13:
            case 14:
            case 15:
            case 16:
            case 22:
            case 26:
                // Toggles the value, for example true becomes false. A null value throws on
                // unboxing.
                state.setValue(!(Boolean) state.getValue());
                return unit;
            case 19:
                state.setValue(Boolean.TRUE);
                return unit;
            case 20:
                // Runs the stored Action and returns its result.
                return ((Action) state.getValue()).invoke();
            case 21:
                return new HeaderState((ActionHandler3) state.getValue());
            case 23:
                state.setValue(AuthScreen.ENTER_INSTANCE);
                return unit;
            case 24:
                state.setValue(AuthScreen.SIGN_UP_INFORMATION);
                return unit;
            default:
                // Any mode not listed resets the value to false, like modes 5, 7, 17, 18, 27 and
                // 28.
                state.setValue(Boolean.FALSE);
                return unit;
        }
    }
}
