/*
 * Load state for a failed page load that carries the exception. The base flag
 * endOfPaginationReached is always false here. Equality, the hash and the string form all use both
 * that flag and the error.
 */
package unnamed;

public final class PagingErrorState extends LoadStateBase {
    public final Exception error;

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof PagingErrorState) {
            PagingErrorState other = (PagingErrorState) obj;
            if (this.endOfPaginationReached == other.endOfPaginationReached && this.error.equals(other.error)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // The hash is the error's hash plus the flag's hash, over the same two fields that equals
        // compares.
        return this.error.hashCode() + Boolean.hashCode(this.endOfPaginationReached);
    }

    @Override
    public final String toString() {
        return "Error(endOfPaginationReached=" + this.endOfPaginationReached + ", error=" + this.error + ")";
    }

    public PagingErrorState(Exception error) {
        // An error never counts as having reached the end of pagination.
        super(false);
        this.error = error;
    }
}
