/*
 * Action that writes a Boolean MutableState when invoked and returns Unit. Kinds 0 and 1 both set
 * it to false, and any other kind flips it.
 */
package unnamed;

import androidx.compose.runtime.MutableState;
import kotlin.Unit;

public final class ToggleStateAction implements Action {
    public final byte kind;
    public final MutableState state;

    public ToggleStateAction(MutableState mutableState, byte b) {
        this.kind = b;
        this.state = mutableState;
    }

    @Override
    public final Object invoke() {
        byte i = this.kind;
        Unit unit = Unit.INSTANCE;
        MutableState mutableState = this.state;
        switch (i) {
            case 0:
                mutableState.setValue(Boolean.FALSE);
                return unit;
            case 1:
                mutableState.setValue(Boolean.FALSE);
                return unit;
            default:
                // Flipping casts and unboxes the current value, so the state must already hold a
                // non-null Boolean.
                mutableState.setValue(!((Boolean) mutableState.getValue()).booleanValue());
                return unit;
        }
    }
}
