/*
 * Reply handler of a remove-contributor request: on success the contributor leaves the section's
 * commentary list; either outcome is handed on to the caller's callback when it listens for one.
 */
package unnamed;

import java.util.Map;
import java.util.Objects;

public final class RemovalCallback implements FlapListener {
    public final Section section;
    public final ResultCallback callback;
    public final String userId;

    public RemovalCallback(Section section, ResultCallback callback, String userId) {
        this.section = section;
        this.callback = callback;
        this.userId = userId;
    }

    @Override
    public void onSuccess(Map result) {
        if (section.commentary != null) {
            section.commentary.removeIf(c -> Objects.equals(c.userid, userId));
        }
        if (callback instanceof FlapListener) {
            ((FlapListener) callback).onSuccess(result);
        }
    }

    @Override
    public void onError(String message) {
        if (callback instanceof FlapListener) {
            ((FlapListener) callback).onError(message);
        }
    }
}
