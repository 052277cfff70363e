/*
 * Load that produced a value.
 */
package unnamed;

public final class LoadResultSuccess extends LoadResult {
    public final Object value;

    public LoadResultSuccess(Object value) {
        this.value = value;
    }
}
