/*
 * Error variant of a paging load result that wraps one exception and compares, hashes and prints
 * by that exception.
 */
package unnamed;

public final class LoadResultError extends PagingLoadResult {
    public final Exception throwable;

    public LoadResultError(Exception throwable) {
        this.throwable = throwable;
    }

    @Override
    public final boolean equals(Object o) {
        if (this != o) {
            if (o instanceof LoadResultError) {
                LoadResultError other = (LoadResultError) o;
                // Equality delegates to the exception's own equals, which for Throwable types
                // without an override means the same object.
                if (this.throwable.equals(other.throwable)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.throwable.hashCode();
    }

    @Override
    public final String toString() {
        return TextMargins.trimMargin("LoadResult.Error(\n                    |   throwable: " + this.throwable + "\n                    |) ");
    }
}
