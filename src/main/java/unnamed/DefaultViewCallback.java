/* The callback an MRAID view starts with for loaded, expanded and closed (kind 13): does nothing. */
package unnamed;

import kotlin.Unit;

public final class DefaultViewCallback implements Action {
    public final byte kind;

    public DefaultViewCallback(byte kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        return Unit.INSTANCE;
    }
}
