/*
 * Error state for a failure that doesn't fall into another category, holding the throwable and an
 * optional response. Equality needs equal errors and responses that are either equal or both null.
 * The hash uses the same fields, with 31 as the multiplier and 0 for a missing response.
 */
package unnamed;

public final class UnknownErrorState implements ErrorState {
    public final Throwable error;
    public final ApiResponse response;

    @Override
    public final Throwable getError() {
        return this.error;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (!(obj instanceof UnknownErrorState)) {
                return false;
            }
            UnknownErrorState unknownState = (UnknownErrorState) obj;
            // error must not be null, since equals is called on it directly; response may be null
            // on either side.
            return this.error.equals(unknownState.error) && GsonHelper.equalsNullable(this.response, unknownState.response);
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int result = this.error.hashCode() * 31;
        ApiResponse response = this.response;
        return result + (response == null ? 0 : response.hashCode());
    }

    @Override
    public final String toString() {
        return "UnknownError(error=" + this.error + ", response=" + this.response + ")";
    }

    public UnknownErrorState(Throwable error, ApiResponse response) {
        this.error = error;
        this.response = response;
    }
}
