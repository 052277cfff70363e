/*
 * Deserialized type proto; hasExtension tells whether one of its extensions is set.
 */
package unnamed;

import java.util.HashSet;
import java.util.Set;

public class TypeProto {
    public final Set<Object> extensions = new HashSet<>();

    public boolean hasExtension(Object extension) {
        return extensions.contains(extension);
    }
}
