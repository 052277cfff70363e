/*
 * Holds values by integer slot in an atomic array that grows on demand. Writes inside the current
 * length go straight into the array. A write past the end copies everything into a larger array
 * and publishes it through the volatile field for later readers.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReferenceArray;

public final class AtomicSlotArray {
    private volatile AtomicReferenceArray<Object> array;
    
    public AtomicSlotArray(int capacity) {
        this.array = new AtomicReferenceArray<>(capacity);
    }
    
    public final int size() {
        // Returns the backing length, which counts empty slots too.
        return this.array.length();
    }
    
    public final Object get(int variableId) {
        AtomicReferenceArray<Object> atomicReferenceArray = this.array;
        // Indexes at or beyond the length return null instead of failing.
        if (variableId < atomicReferenceArray.length()) {
            return atomicReferenceArray.get(variableId);
        }
        return null;
    }
    
    public final void put(int variableId, SlotValue value) {
        AtomicReferenceArray<Object> current = this.array;
        int length = current.length();
        if (variableId < length) {
            current.set(variableId, value);
            return;
        }
        // Grow to the larger of the needed size and double the current size
        int required = variableId + 1;
        int doubled = 2 * length;
        // For example, length 4 and slot 5 give max(6, 8) = 8, while slot 20 gives 21; a length of
        // 0 always falls back to the required size.
        int newLength = required < doubled ? doubled : required;
        AtomicReferenceArray<Object> grown = new AtomicReferenceArray<>(newLength);
        int index = 0;
        while (index < length) {
            grown.set(index, current.get(index));
            ++index;
        }
        grown.set(variableId, value);
        this.array = grown;
    }
}
