/*
 * Write callbacks for typed field values. Each returns a writer, so calls can be chained, and any
 * of them may throw IOException.
 */
package unnamed;

import java.io.IOException;

public interface ValueWriter2 {
    ValueWriter2 writeValue(FieldDescriptor fieldDescriptor, Object value)
            throws IOException;

    ValueWriter2 writeBoolean(FieldDescriptor fieldDescriptor, boolean value)
            throws IOException;

    ValueWriter2 writeInt(FieldDescriptor fieldDescriptor, int value)
            throws IOException;

    ValueWriter2 writeDouble(FieldDescriptor fieldDescriptor, double value)
            throws IOException;

    ValueWriter2 writeLong(FieldDescriptor fieldDescriptor, long value)
            throws IOException;
}
