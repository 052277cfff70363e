/*
 * Result of a request to the Flap API: the decoded reply map, or an error message.
 */
package unnamed;

import java.util.Map;

public interface FlapListener {
    void onSuccess(Map result);

    void onError(String message);
}
