/*
 * Immutable pair of a nullable ClientType and an AndroidClientInfo with value semantics. equals
 * and hashCode both use the two fields, and a null clientType counts as a value of its own.
 */
package unnamed;

public final class ClientInfo extends ClientInfoBase {
    public final ClientType clientType;
    public final AndroidClientInfo androidClientInfo;

    public ClientInfo(ClientType clientType, AndroidClientInfo androidClientInfo) {
        this.clientType = clientType;
        this.androidClientInfo = androidClientInfo;
    }

    /**
     * Accepts any ClientInfoBase and reads its fields as a ClientInfo. clientType is compared
     * null-safely, and androidClientInfo through its own equals.
     */
    @Override
    public final boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        if (object instanceof ClientInfoBase) {
            ClientInfo clientInfo = (ClientInfo) ((ClientInfoBase) object);
            ClientType clientType = this.clientType;
            if ((clientType == null ? clientInfo.clientType == null : clientType.equals(clientInfo.clientType))) {
                return this.androidClientInfo.equals(clientInfo.androidClientInfo);
            }
        }
        return false;
    }

    /**
     * Uses the 1000003 multiply-and-xor scheme over both fields, with a null clientType
     * contributing 0.
     */
    @Override
    public final int hashCode() {
        ClientType clientType = this.clientType;
        return (((clientType == null ? 0 : clientType.hashCode()) ^ 1000003) * 1000003) ^ this.androidClientInfo.hashCode();
    }

    @Override
    public final String toString() {
        return "ClientInfo{clientType=" + this.clientType + ", androidClientInfo=" + this.androidClientInfo + "}";
    }
}
