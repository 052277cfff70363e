/*
 * Integer state kept on the Mutex buffer. getValue reads the newest buffered element, and addValue
 * emits that element plus a delta. Both run holding the instance lock.
 */
package unnamed;

public final class IntRingBuffer extends Mutex implements IntCounterState {
    @Override
    public final Object getValue() {
        Object[] objArr;
        synchronized (this) {
            objArr = this.buffer;
            objArr.getClass();
            return Integer.valueOf(((Number) objArr[((int) (this.startIndex + ((int) ((head() + this.bufferSize) - this.startIndex)) - 1L)) & (objArr.length - 1)]).intValue());
        }
    }

    public final void addValue(int i) {
        synchronized (this) {
            Object[] objArr = this.buffer;
            objArr.getClass();
            // The slot is head() + bufferSize - 1, the newest entry. Masking with length - 1 wraps
            // it and relies on a power-of-two array length; for example, index 9 in an 8-slot
            // array reads slot 1.
            int i2 = (int) (this.startIndex + ((int) ((head() + this.bufferSize) - this.startIndex)) - 1L);
            emitValue(Integer.valueOf(((Number) objArr[i2 & (objArr.length - 1)]).intValue() + i));
        }
    }

    public IntRingBuffer(int i, int i2, BufferOverflowPolicy bufferOverflowPolicy) {
        super(i, i2, bufferOverflowPolicy);
    }
}
