/*
 * Supplies the application's service component to its component manager, built once on first use
 * from the application context and the component's modules.
 */
package unnamed;

import android.content.Context;

import dagger.hilt.android.internal.managers.ComponentSupplier;

public final class ComponentHolderFactory implements ComponentSupplier {
    public final Context context;
    /** Kind 1, the only one, builds the application's service component. */
    public final byte kind;

    public ComponentHolderFactory(Context context, byte kind) {
        this.context = context;
        this.kind = kind;
    }

    @Override
    public Object get() {
        return new FlapServiceComponent(new AppDependencies(context), new NetworkModule(context), new AppFunctions((byte) 0),
                new AppFunctions((byte) 0), new HttpFactory());
    }
}
