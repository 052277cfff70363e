/*
 * Declares three no-argument callbacks for implementers: cleanup, execute and prepare.
 */
package unnamed;

public interface LifecycleSteps {
    void cleanup();

    void execute();

    void prepare();
}
