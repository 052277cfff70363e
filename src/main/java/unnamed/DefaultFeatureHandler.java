/* The handler an MRAID view starts with for each native feature (kind 9): ignores the URL. */
package unnamed;

import kotlin.Unit;

public final class DefaultFeatureHandler implements ActionHandler3 {
    public final byte kind;

    public DefaultFeatureHandler(byte kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke(Object url) {
        return Unit.INSTANCE;
    }
}
