/*
 * Provides one shared holder around RegularFrozenMap.EMPTY with a count of 0. getMap and
 * getTypeMap both return the same inherited map field, so callers get that same map through either
 * getter.
 */
package unnamed;

import java.util.Map;

public final class SingletonMapHolder extends MultiMapBase {
    public static final SingletonMapHolder INSTANCE = new SingletonMapHolder(RegularFrozenMap.EMPTY, 0);

    // Keeps a single instance across deserialization
    private Object readResolve() {
        return INSTANCE;
    }

    @Override // unnamed.MultiMapBase
    public final Map getMap() {
        return this.map;
    }

    @Override // unnamed.MultiMapBase
    public final FrozenMap getTypeMap() {
        return this.map;
    }

    public SingletonMapHolder(RegularFrozenMap emptyMap, int count) {
        super(emptyMap, count);
    }
}
