/*
 * Auth token of an installation.
 */
package unnamed;

public class InstallationAuthToken {
    public final String token;

    public InstallationAuthToken(String token) {
        this.token = token;
    }
}
