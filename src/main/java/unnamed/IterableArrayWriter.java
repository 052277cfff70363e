/*
 * cc4 writer that writes each element of a collection through a per-element writer. Kind 0 takes
 * an Iterable. Any other kind takes a Java array of any component type, read by reflection.
 */
package unnamed;

import java.lang.reflect.Array;

public final class IterableArrayWriter extends cc4 {
    public final byte kind;
    public final cc4 elementWriter;

    public IterableArrayWriter(cc4 elementWriter, byte kind) {
        super();
        this.kind = kind;
        this.elementWriter = elementWriter;
    }

    @Override
    public void b(u88 builder, Object value) {
        switch (this.kind) {
            case 0: {
                Iterable values = (Iterable) value;
                // A null value writes nothing in either branch.
                if (values != null) {
                    for (Object element : values) {
                        this.elementWriter.b(builder, element);
                    }
                }
                break;
            }
            default: {
                if (value != null) {
                    // Array.getLength and Array.get also handle primitive arrays by boxing each
                    // element. A non-array value throws IllegalArgumentException.
                    int length = Array.getLength(value);

                    for (int i = 0; i < length; ++i) {
                        Object element = Array.get(value, i);
                        this.elementWriter.b(builder, element);
                    }
                }
            }
        }

    }
}
