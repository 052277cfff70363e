/*
 * Holds a read-only snapshot of media format entries, compared and hashed only by their key/value
 * contents. copyTypedValues goes through the requested keys and reads each key the MediaFormat
 * contains with the getter that matches its declared type. It fills the HashMap held as the target
 * of a new TaskDispatcher2 and returns that dispatcher; byte buffers are copied, so the snapshot
 * shares no storage with the format.
 */
package unnamed;

import android.media.MediaFormat;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public final class FormatMap {
    /**
     * A shared instance over an empty map, which no caller can change through values.
     */
    public static final FormatMap EMPTY;
    public final Map values;

    static {
        HashMap hashMap = new HashMap();
        EMPTY = new FormatMap(hashMap);
    }

    public FormatMap(HashMap hashMap) {
        // The map is wrapped, not copied, so changes the caller makes to hashMap afterwards still
        // show through values.
        this.values = Collections.unmodifiableMap(hashMap);
    }

    public static TaskDispatcher2 copyTypedValues(MediaFormat mediaFormat, Set allKeys) {
        TaskDispatcher2 mediaEvaluator = new TaskDispatcher2((byte) 13);
        HashMap result = (HashMap) mediaEvaluator.target;
        Iterator it = allKeys.iterator();
        while (it.hasNext()) {
            String key = (String) it.next();
            if (mediaFormat.containsKey(key)) {
                // The codes follow MediaFormat: 1 integer, 2 long, 3 float, 4 string, 5 byte
                // buffer; any other type adds nothing for the key.
                int valueType = mediaFormat.getValueTypeForKey(key);
                if (valueType != 1) {
                    if (valueType != 2) {
                        if (valueType != 3) {
                            if (valueType != 4) {
                                if (valueType == 5) {
                                    ByteBuffer original = mediaFormat.getByteBuffer(key);
                                    if (original == null) {
                                        // A null buffer is still recorded, so the key stays
                                        // present with a null value.
                                        result.put(key, null);
                                    } else {
                                        // Only the bytes from position to limit are copied, read
                                        // through a duplicate so the original's position does not
                                        // move; a buffer at position 2 with limit 10 gives an
                                        // 8-byte copy.
                                        int remaining = original.remaining();
                                        ByteBuffer copy = ByteBuffer.allocate(remaining);
                                        ByteBuffer source = original.duplicate();
                                        // put leaves the copy's position at its end, so the flip
                                        // that follows resets it to 0 for later readers.
                                        copy.put(source);
                                        ((Buffer) copy).flip();
                                        result.put(key, copy);
                                    }
                                }
                            } else {
                                String s = mediaFormat.getString(key);
                                result.put(key, s);
                            }
                        } else {
                            float f = mediaFormat.getFloat(key);
                            result.put(key, Float.valueOf(f));
                        }
                    } else {
                        long l = mediaFormat.getLong(key);
                        result.put(key, Long.valueOf(l));
                    }
                } else {
                    int i = mediaFormat.getInteger(key);
                    result.put(key, Integer.valueOf(i));
                }
            }
        }
        return mediaEvaluator;
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof FormatMap)) {
            return false;
        } else {
            FormatMap formatMap = (FormatMap) other;
            return this.values.equals(formatMap.values);
        }
    }

    public final int hashCode() {
        return this.values.hashCode();
    }
}
