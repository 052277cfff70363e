/*
 * Immutable UI state for choosing an instance: a loading flag, a required connection status, and
 * an optional server error message. copy builds a changed state from bit flags, and equality and
 * hashing cover all three fields.
 */
package unnamed;

public final class InstanceSelectorUiState {
    public final boolean isLoading;
    public final ConnectionStatus error;
    public final String errorMessageFromServer;

    public InstanceSelectorUiState(boolean isLoading, ConnectionStatus error, String errorMessageFromServer) {
        // A null status throws NullPointerException here.
        error.getClass();
        this.isLoading = isLoading;
        this.error = error;
        this.errorMessageFromServer = errorMessageFromServer;
    }

    // mask is a bit mask of the fields taken over from the given state.
    public static InstanceSelectorUiState copy(InstanceSelectorUiState state, boolean isLoading, ConnectionStatus error, String errorMessageFromServer, int mask) {
        // Set bits take the old state's value and clear bits take the argument. For example, mask = 5
        // keeps isLoading and the message but uses the new error.
        if ((mask & 1) != 0) {
            isLoading = state.isLoading;
        }
        if ((mask & 2) != 0) {
            error = state.error;
        }
        String message = (mask & 4) != 0 ? state.errorMessageFromServer : errorMessageFromServer;
        // The old state and the resulting status must both be non-null.
        state.getClass();
        error.getClass();
        return new InstanceSelectorUiState(isLoading, error, message);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof InstanceSelectorUiState)) {
            return false;
        }
        InstanceSelectorUiState instanceSelectorUiState = (InstanceSelectorUiState) obj;
        // The status is compared by identity, and the message is compared null-safely.
        return this.isLoading == instanceSelectorUiState.isLoading && this.error == instanceSelectorUiState.error && GsonHelper.equalsNullable(this.errorMessageFromServer, instanceSelectorUiState.errorMessageFromServer);
    }

    @Override
    public final int hashCode() {
        // The hash folds loading, status and message in that order with multiplier 31, and a null
        // message adds 0.
        int hash = (this.error.hashCode() + (Boolean.hashCode(this.isLoading) * 31)) * 31;
        String str = this.errorMessageFromServer;
        return hash + (str == null ? 0 : str.hashCode());
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("ActivityPubInstanceSelectorUiState(isLoading=");
        sb.append(this.isLoading);
        sb.append(", error=");
        sb.append(this.error);
        sb.append(", errorMessageFromServer=");
        return sb.append(this.errorMessageFromServer).append(")").toString();
    }
}
