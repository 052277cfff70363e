/*
 * Named marker value; kind tells the markers apart.
 */
package unnamed;

public final class ThreadElementsKey {
    public final String symbol;
    public final byte kind;

    public ThreadElementsKey(String symbol, byte kind) {
        this.symbol = symbol;
        this.kind = kind;
    }

    @Override
    public String toString() {
        return "<" + symbol + ">";
    }
}
