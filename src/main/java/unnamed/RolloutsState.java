/*
 * Value holder for a list of rollout assignments whose equality, hash and text all come from that
 * list.
 */
package unnamed;

import java.util.List;

public final class RolloutsState extends RolloutsStateBase {
    public final List rolloutAssignments;

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof RolloutsStateBase)) {
            return false;
        } else {
            List assignments = this.rolloutAssignments;
            RolloutsState state = (RolloutsState)((RolloutsStateBase)other);
            return assignments.equals(state.rolloutAssignments);
        }
    }

    @Override
    public final int hashCode() {
        List assignments = this.rolloutAssignments;
        // Equal lists give equal hashes, matching equals; an empty list hashes to 1 ^ 1000003,
        // which is 1000002.
        return assignments.hashCode() ^ 1000003;
    }

    @Override
    public final String toString() {
        return "RolloutsState{rolloutAssignments=" + this.rolloutAssignments + '}';
    }

    public RolloutsState(List rolloutAssignments) {
        // The list is kept as passed, not copied here.
        this.rolloutAssignments = rolloutAssignments;
    }
}
