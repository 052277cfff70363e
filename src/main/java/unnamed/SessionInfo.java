/*
 * Immutable holder that bundles metrics state, an item list, session metadata and a label, each
 * assigned once in the constructor.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class SessionInfo {
    public static final int INITIAL_COUNT = 0;

    static {
        Collections.unmodifiableList(new ArrayList());
    }

    public final LogMetricsState metricsState;

    /**
     * Stored exactly as passed, since the constructor neither copies nor wraps it, so anyone
     * holding the same list sees later changes.
     */
    public final List items;

    public final SessionMetadata metadata;

    public final String label;

    public SessionInfo(LogMetricsState metricsState, List list, SessionMetadata metadata, String str) {
        this.metricsState = metricsState;
        this.items = list;
        this.metadata = metadata;
        this.label = str;
    }
}
