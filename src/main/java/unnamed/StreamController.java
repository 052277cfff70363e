/*
 * Something that plays a stream and can start it over (KindedTaskRunnable kind 22).
 */
package unnamed;

public interface StreamController {
    void restart();
}
