/*
 * Creates one shared DispatchHolder at class load from a Factory and a Comparator2, each built
 * with a byte tag.
 */
package unnamed;

public abstract class DefaultConfig {
    public static final DispatchHolder holder;
    static {
        Factory factory = new Factory((byte) 18);
        Comparator2 comparator = new Comparator2((byte) 16);
        holder = new unnamed.DispatchHolder(factory, comparator, (byte) 25);
    }

}
