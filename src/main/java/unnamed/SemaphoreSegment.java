/*
 * One segment of a segmented structure, with a fixed number of slots that are updated atomically.
 * Cancelling a slot overwrites its entry with the cancelled marker and then tells the base segment
 * that a slot was cleaned.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReferenceArray;

public final class SemaphoreSegment extends SegmentBase {
    public final AtomicReferenceArray segments = new AtomicReferenceArray(SemaphoreConstants.SEGMENT_SIZE);

    @Override
    public final int slotCount() {
        return SemaphoreConstants.SEGMENT_SIZE;
    }

    @Override
    public final void onCancelled(int index, ExecutionContext owner) {
        ThreadElementsKey shardedMarker = SemaphoreConstants.CANCELLED;
        // The marker is written first, so by the time onSlotCleaned runs the slot already holds
        // it.
        this.segments.set(index, shardedMarker);
        onSlotCleaned();
    }

    @Override
    public final String toString() {
        return "SemaphoreSegment[id=" + this.id + ", hashCode=" + this.hashCode() + "]";
    }

    public SemaphoreSegment(long id, SemaphoreSegment prev, int pointers) {
        super(id, prev, pointers);
    }
}
