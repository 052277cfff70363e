/*
 * Mutable holder of a session's tags, snapshot and UUID, with no behaviour.
 */
package unnamed;

import java.util.HashSet;
import java.util.UUID;

public final class SessionRecord {

    public HashSet tags;

    public SessionSnapshot snapshot;

    public UUID uuid;
}
