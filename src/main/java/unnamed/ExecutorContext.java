/*
 * Context that an executor carries along with the tasks it runs.
 */
package unnamed;

public interface ExecutorContext {
}
