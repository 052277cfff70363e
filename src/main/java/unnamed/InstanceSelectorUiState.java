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

    public InstanceSelectorUiState(boolean z, ConnectionStatus connectionStatus, String errorMessageFromServer) {
        // A null status throws NullPointerException here.
        connectionStatus.getClass();
        this.isLoading = z;
        this.error = connectionStatus;
        this.errorMessageFromServer = errorMessageFromServer;
    }

    // i is a bit mask of the fields taken over from the given state.
    public static InstanceSelectorUiState copy(InstanceSelectorUiState instanceSelectorUiState, boolean z, ConnectionStatus connectionStatus, String str, int i) {
        // Set bits take the old state's value and clear bits take the argument. For example, i = 5
        // keeps isLoading and the message but uses the new connectionStatus.
        if ((i & 1) != 0) {
            z = instanceSelectorUiState.isLoading;
        }
        if ((i & 2) != 0) {
            connectionStatus = instanceSelectorUiState.error;
        }
        String str2 = (i & 4) != 0 ? instanceSelectorUiState.errorMessageFromServer : str;
        // The old state and the resulting status must both be non-null.
        instanceSelectorUiState.getClass();
        connectionStatus.getClass();
        return new InstanceSelectorUiState(z, connectionStatus, str2);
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
