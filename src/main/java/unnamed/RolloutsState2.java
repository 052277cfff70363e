/*
 * Wraps a set of rollout assignments as a value: equality, hash and text all depend only on the
 * set's contents.
 */
package unnamed;

import java.util.HashSet;

public final class RolloutsState2 {
    public final HashSet rolloutAssignments;

    public RolloutsState2(HashSet rolloutAssignments) {
        // The set is stored as passed in, so later changes to it also change equals and hashCode.
        this.rolloutAssignments = rolloutAssignments;
    }

    @Override
    public final boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (other instanceof RolloutsState2) {
            RolloutsState2 that = (RolloutsState2) other;
            return this.rolloutAssignments.equals(that.rolloutAssignments);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Equal sets have equal hashes, and XOR with a fixed constant keeps them equal, so
        // hashCode stays consistent with equals.
        return this.rolloutAssignments.hashCode() ^ 0xf4243;
    }

    @Override
    public final String toString() {
        return "RolloutsState{rolloutAssignments=" + this.rolloutAssignments + "}";
    }
}
