package unnamed;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;

/** Sets a remembered flag (kind 5: the sort menu's expanded state) to the value it is handed. */
public final class BooleanStateHandler implements ActionHandler3 {
    public final MutableState state;
    public final byte kind;

    public BooleanStateHandler(MutableState state, byte kind) {
        this.state = state;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object value) {
        state.setValue(value);
        return Unit.INSTANCE;
    }
}
