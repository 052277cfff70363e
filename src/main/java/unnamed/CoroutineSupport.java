/*
 * Qualifier naming the executor that coroutine dispatchers run on.
 */
package unnamed;

public @interface CoroutineSupport {
}
