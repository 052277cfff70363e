/*
 * Adapts a ScopeLookup into a one-argument function: kind 0 looks up functions by SymbolName, and
 * any other kind looks up properties.
 */
package unnamed;

public final class Function1Adapter implements ActionHandler3 {
    public Function1Adapter(ScopeLookup host, byte kind) {
        this.host = host;
        this.kind = kind;
    }

    public final ScopeLookup host;
    public final byte kind;

    @Override
    public final Object apply(Object name) {
        switch (kind){
            case 0:
                return this.host.findFunctions((SymbolName)name);
            default:
                return this.host.findProperties((SymbolName)name);
        }

    }
}
