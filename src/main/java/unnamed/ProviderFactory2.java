/*
 * Supplies a new object built from a ServiceHolder's value on every get call, with kind choosing
 * the product. Kind 0 wraps a ProviderResult in a SessionEventReporter, kind 1 asks
 * ClientInfoFactory.instance to build client info from a ClientConfig, and any other kind wraps a
 * Context in an AppContextHelper.
 */
package unnamed;

import android.content.Context;

public final class ProviderFactory2 implements ValueProvider {
    public final byte kind;
    public final ServiceHolder holder;

    public ProviderFactory2(ServiceHolder holder, byte kind) {
        this.kind = kind;
        this.holder = holder;
    }

    @Override
    public final Object get() {
        byte kind = this.kind;
        ServiceHolder holder = this.holder;
        switch (kind) {
            case 0: {
                ProviderResult result = (ProviderResult) holder.value;
                return new SessionEventReporter(result);
            }
            case 1: {
                ClientConfig config = (ClientConfig) holder.value;
                // A null config fails here with NullPointerException, before the factory is
                // called.
                config.getClass();
                return ClientInfoFactory.instance.createClientInfo(config);
            }
            default: {
                Context context = (Context) holder.value;
                AppContextHelper helper = new AppContextHelper(context);
                return helper;
            }
        }
    }
}
