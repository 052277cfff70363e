/*
 * A nested snapshot whose apply merges its changes into the parent snapshot rather than globally.
 * It retains the parent on construction and releases it once, whichever of apply or release comes
 * first. On success the parent takes over the modified set, previous ids and pinning handles, so
 * it sees these writes and later frees what this snapshot pinned.
 */
package unnamed;

import java.util.Arrays;
import java.util.HashMap;

public final class DeferredSnapshot extends SnapshotRecord {
    public final SnapshotRecord parentSnapshot;
    public boolean released;

    public DeferredSnapshot(long id, IdSet invalid, ActionHandler3 readObserver, ActionHandler3 writeObserver, SnapshotRecord abstractRecord) {
        super(id, invalid, readObserver, writeObserver);
        this.parentSnapshot = abstractRecord;
        abstractRecord.retainNested();
    }

    // Merges this snapshot's changes into the parent snapshot.
    @Override
    public final ApplyResult apply() {
        SnapshotRecord abstractRecord = this.parentSnapshot;
        // An applied or disposed parent cannot take the changes, so the result is an ApplyFailure
        // with nothing touched.
        if (!abstractRecord.applied && !abstractRecord.disposed) {
            StateObjectSet previous = this.modified;
            long idOfFirstParent = this.id;
            // Computed before taking the global lock, and only when something was modified.
            HashMap applyMap = previous != null ? SnapshotGlobals.optimisticMerges(abstractRecord.getId(), this, abstractRecord.getInvalid()) : null;
            synchronized (SnapshotGlobals.lock) {
                SnapshotGlobals.validateOpen(this);
                if (previous == null || previous.size == 0) {
                    closeAndUnpin();
                } else {
                    // A conflict returns at once, leaving applied false and the parent unchanged.
                    ApplyResult optimisticMergeResult = applyChangesLocked(abstractRecord.getId(), previous, applyMap, abstractRecord.getInvalid());
                    if (!optimisticMergeResult.equals(ApplySuccess.INSTANCE)) {
                        return optimisticMergeResult;
                    } else {
                        StateObjectSet previous2 = abstractRecord.getModified();
                        if (previous2 != null) {
                            previous2.addAll(previous);
                        } else {
                            abstractRecord.setModified(previous);
                            // The set is handed over, not copied, so this snapshot drops its
                            // reference to it.
                            this.modified = null;
                        }
                    }
                }
                // The parent advances if its id is lower than this one. It then stops treating
                // this id and its previous ids as invalid, which makes the merged writes visible
                // to it.
                if (GsonHelper.compare(abstractRecord.getId(), idOfFirstParent) < 0) {
                    abstractRecord.advance();
                }
                abstractRecord.setInvalid(abstractRecord.getInvalid().clear(idOfFirstParent).without(this.previousIds));
                abstractRecord.recordPrevious(idOfFirstParent);
                int pinnedSnapshot = this.pinningHandle;
                // Set to -1 so this snapshot no longer owns the pin, which moves to the parent:
                // parent pins [3] plus handle 5 give [3, 5].
                this.pinningHandle = -1;
                if (pinnedSnapshot >= 0) {
                    int[] currentPinnedSnapshots = abstractRecord.previousPinnedSnapshots;
                    int length = currentPinnedSnapshots.length;
                    int[] newPinnedSnapshots = Arrays.copyOf(currentPinnedSnapshots, length + 1);
                    newPinnedSnapshots[length] = pinnedSnapshot;
                    abstractRecord.previousPinnedSnapshots = newPinnedSnapshots;
                }
                IdSet modified = this.previousIds;
                synchronized (SnapshotGlobals.lock) {
                    abstractRecord.previousIds = abstractRecord.previousIds.union(modified);
                }
                int[] deferredSnapshots = this.previousPinnedSnapshots;
                if (deferredSnapshots.length != 0) {
                    int[] localSnapshot = abstractRecord.previousPinnedSnapshots;
                    if (localSnapshot.length != 0) {
                        // The parent's pins come first, so [3, 5] and [7, 9] give [3, 5, 7, 9]; an
                        // empty parent array adopts this one as is.
                        int[] copyOf = Arrays.copyOf(localSnapshot, localSnapshot.length + deferredSnapshots.length);
                        System.arraycopy(deferredSnapshots, 0, copyOf, localSnapshot.length, deferredSnapshots.length);
                        deferredSnapshots = copyOf;
                    }
                    abstractRecord.previousPinnedSnapshots = deferredSnapshots;
                }
            }
            this.applied = true;
            if (!this.released) {
                this.released = true;
                this.parentSnapshot.releaseNested();
            }
            return ApplySuccess.INSTANCE;
        }
        return new ApplyFailure(this);
    }

    @Override
    public final void release() {
        // Once disposed this does nothing; otherwise the parent is released here only if apply has
        // not already done so.
        if (!this.disposed) {
            super.release();
            if (!this.released) {
                this.released = true;
                this.parentSnapshot.releaseNested();
            }
        }
    }
}
