/*
 * An action with no input and no result (completion and finally callbacks).
 */
package unnamed;

public interface Task2 extends io.reactivex.rxjava3.functions.Action {
    void run();
}
