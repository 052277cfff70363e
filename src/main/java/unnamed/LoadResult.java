/*
 * Result of a load: LoadResultSuccess or LoadResultFailure.
 */
package unnamed;

public abstract class LoadResult {
}
