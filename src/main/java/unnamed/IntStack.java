/*
 * Growable int array used both as a stack of single ints and as a flat list of three-int records
 * that sortRange quicksorts in place. The push methods double the array when it is full, and pop
 * and peekOrDefault read the slot at size - 1.
 */
package unnamed;

import java.util.Arrays;

public final class IntStack {
    public int[] data;
    public int size;

    public IntStack() {
        this(10);
    }

    public IntStack(int size) {
        this.data = new int[size];
    }

    /**
     * An empty stack returns defaultValue instead of reading the array.
     */
    public int peekOrDefault(int defaultValue) {
        int index = this.size - 1;
        return index >= 0 ? this.data[index] : defaultValue;
    }

    /**
     * Callers must not pop an empty stack: size would drop to -1 before the read throws.
     */
    public int pop() {
        --this.size;
        return this.data[this.size];
    }

    public void push(int quad) {
        int[] array = this.data;
        int size = this.size;

        if (size >= array.length) {
            array = Arrays.copyOf(array, array.length * 2);
            this.data = array;
        }

        array[size] = quad;
        this.size = size + 1;
    }

    /**
     * Stores index1 + offset, index2 + offset and offset itself; e.g. (2, 5, 10) pushes 12, 15,
     * 10.
     */
    public void pushOffsetTriple(int index1, int index2, int offset) {
        int size = this.size;
        int[] array = this.data;
        int newSize = size + 3;

        if (newSize >= array.length) {
            array = Arrays.copyOf(array, array.length * 2);
            this.data = array;
        }

        array[size] = index1 + offset;
        array[size + 1] = index2 + offset;
        array[size + 2] = offset;
        this.size = newSize;
    }

    public void pushQuad(int index1, int index2, int index3, int index4) {
        int size = this.size;
        int[] array = this.data;
        int newSize = size + 4;

        if (newSize >= array.length) {
            array = Arrays.copyOf(array, array.length * 2);
            this.data = array;
        }

        array[size] = index1;
        array[size + 1] = index2;
        array[size + 2] = index3;
        array[size + 3] = index4;
        this.size = newSize;
    }

    /**
     * Lomuto quicksort over triples, where start and end are the first slots of the first and last
     * triple and the last triple is the pivot. Triples order by first int, then second. For
     * example, keys 5, 1, 3 at 0, 3, 6 give pivot 3. Only 1 moves down, to slot 0, then the pivot
     * swaps into slot 3, giving 1, 3, 5.
     */
    public void sortRange(int start, int end) {
        if (start < end) {
            int pivot = start - 3;
            int i = start;

            while (i < end) {
                if (this.data[i] < this.data[end] || this.data[i] == this.data[end] && this.data[i + 1] <= this.data[end + 1]) {
                    pivot += 3;
                    this.swapEntries(pivot, i);
                    i += 3;
                    continue;
                }

                i += 3;
            }

            this.swapEntries(pivot + 3, end);
            this.sortRange(start, pivot);
            // pivot + 3 now holds the placed pivot, so the right side starts one triple after it.
            this.sortRange(pivot + 6, end);
        }
    }

    /**
     * Swaps all three ints of the triples that begin at i and j.
     */
    public void swapEntries(int i, int j) {
        int[] array = this.data;
        int temp = array[i];
        array[i] = array[j];
        array[j] = temp;
        temp = array[i + 1];
        array[i + 1] = array[j + 1];
        array[j + 1] = temp;
        temp = array[i + 2];
        array[i + 2] = array[j + 2];
        array[j + 2] = temp;
    }
}
