/*
 * Two cache directives, each carrying its code narrowed to a byte.
 */
package unnamed;

public enum CacheDirective {
    NO_CACHE(1),
    NO_STORE(2);


    public final byte value;
    CacheDirective(int value) {
        this.value = (byte)value;
    }
}
