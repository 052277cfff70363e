/*
 * Handed the value of a task that succeeded (MultiCallback.onSuccess for kinds without a case of their own).
 */
package unnamed;

public interface SuccessHandler {
    void handle(Object value);
}
