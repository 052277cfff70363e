/*
 * Installation id and auth token reported with sessions.
 */
package unnamed;

public final class FirebaseSessionsData {
    public final String installationId;
    public final String authToken;

    public FirebaseSessionsData(String installationId, String authToken) {
        this.installationId = installationId;
        this.authToken = authToken;
    }
}
