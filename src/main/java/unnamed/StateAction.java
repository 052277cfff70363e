/*
 * One Action class serves many callbacks. The mode byte picks what invoke does with the held
 * state: read and return its value, set it true or false, toggle a Boolean, store an AuthScreen
 * value, or run a stored Action. Modes that only write return q7a.a.
 */
package unnamed;

import java.util.List;

import kotlin.Unit;

public final class StateAction implements Action {
    public final byte mode;
    public final on6 state;

    public StateAction(on6 item, byte mode) {
        this.mode = mode;
        this.state = item;
    }

    @Override
    public final Object invoke() {
        Object returningObj = null;
        Unit unit = Unit.INSTANCE;
        on6 state = this.state;
        switch (mode) {
            case 0:
                // Returns the negation of gd9.B0 on the state's String value.
                return !gd9.B0((String) state.getValue());
            case 1:
            case 2:
            case 25:
                // A null value fails through failState, so these modes never return null.
                hh5 node = (hh5) state.getValue();
                if (node != null) {
                    returningObj = node;
                } else {
                    ArgumentChecks.failState("Required value was null.");
                    CoroutineIntrinsics.unreachable();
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
                return (InvokeResult) ((Action) state.getValue()).invoke();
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
