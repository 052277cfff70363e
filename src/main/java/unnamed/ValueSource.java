/*
 * Supplies a single value on request through getValue.
 */
package unnamed;

public interface ValueSource {

    public Object getValue();
}
