/*
 * Installation service that hands out the installation id and its auth token.
 */
package unnamed;

import com.google.android.gms.tasks.Task;

public interface InstallationsApi {
    Task<String> getId();

    Task<InstallationAuthToken> getToken();
}
