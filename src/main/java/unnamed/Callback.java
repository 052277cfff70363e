/*
 * Callback that takes no value.
 */
package unnamed;

public interface Callback {
    void invoke();
}
