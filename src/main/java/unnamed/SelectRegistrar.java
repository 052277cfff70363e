/*
 * Function object that registers a select instance for receiving on a ChannelReceiver. It claims a
 * cell by atomically incrementing the receivers counter, finds the segment for that cell, and asks
 * updateCellReceive for the outcome. CLOSED or a received element goes into the select state's
 * result, while a wait records the segment and index there.
 */
package unnamed;

import kotlin.Unit;

import kotlin.jvm.functions.Function3;

import kotlin.jvm.internal.FunctionReferenceImpl;

public final class SelectRegistrar extends FunctionReferenceImpl implements Function3 {
    public static final SelectRegistrar instance = new SelectRegistrar(3, ChannelReceiver.class, "registerSelectForReceive", "registerSelectForReceive(Lkotlinx/coroutines/selects/SelectInstance;Ljava/lang/Object;)V", 0);

    public SelectRegistrar(int i, Class cls, String str, String str2, int i2) {
        super(i, cls, str, str2, i2);
    }

    // Registers a select clause that receives from the channel, retrying on failed cells.
    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        ChannelReceiver p0 = (ChannelReceiver) obj;
        SelectState p1 = (SelectState) obj2;
        p0.getClass();
        Segment segment = (Segment) UnsafeAccess.UNSAFE.getObjectVolatile(p0, ChannelReceiver.RECEIVE_SEGMENT_OFFSET);
        while (true) {
            if (p0.isClosedForReceive()) {
                p1.result = ChannelSymbols.CLOSED;
            } else {
                // The counter value splits into a segment id and an index; for example, 70 with a
                // segment size of 32 gives segment 2, cell 6.
                long andIncrement = ChannelReceiver.RECEIVERS.getAndIncrement(p0);
                long segmentSize = ChannelSymbols.SEGMENT_SIZE;
                long segmentId = andIncrement / segmentSize;
                int i = (int) (andIncrement % segmentSize);
                Segment current;
                if (segment.id != segmentId) {
                    current = p0.findSegmentReceive(segmentId, segment);
                    // Null means no usable segment, so the loop claims a new counter value and
                    // tries again.
                    if (current == null) {
                        continue;
                    }
                } else {
                    current = segment;
                }
                Object cellResult = p0.updateCellReceive(current, i, andIncrement, p1);
                if (cellResult == ChannelSymbols.SUSPEND) {
                    SelectState selectState = p1 instanceof SelectState ? p1 : null;
                    if (selectState != null) {
                        selectState.segment = current;
                        selectState.index = i;
                    }
                } else {
                    // A failed cell is skipped by retrying from this segment with a fresh counter
                    // value. Previous segments are cleaned only when the senders count is above
                    // this cell's index.
                    if (cellResult == ChannelSymbols.FAILED) {
                        if (andIncrement < p0.sendersCount()) {
                            current.cleanPrev();
                        }
                        segment = current;
                        continue;
                    }
                    if (cellResult == ChannelSymbols.SUSPEND_NO_WAITER) {
                        ErrorLogger.illegalState("unexpected");
                        return null;
                    }
                    current.cleanPrev();
                    p1.result = cellResult;
                }
            }
            return Unit.INSTANCE;
        }
    }
}
