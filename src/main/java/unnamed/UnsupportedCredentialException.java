/*
 * Credential exception created with the fixed type string for unsupported get-credential requests.
 */
package unnamed;

public final class UnsupportedCredentialException extends CredentialTypeException {
    public UnsupportedCredentialException(CharSequence message) {
        super(message, "androidx.credentials.TYPE_GET_CREDENTIAL_UNSUPPORTED_EXCEPTION");
    }
}
