/*
 * Groups members that stand for the same descriptor. Without the type checks of a resolver at
 * hand, two members override each other when their descriptors are equal.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import kotlin.jvm.functions.Function1;

public final class GroupingUtils {
    private GroupingUtils() {
    }

    /**
     * Removes current and every member of from whose descriptor equals current's, and returns
     * them, current first. onConflict takes members that conflict with current; equal
     * descriptors never do, so it is not called here.
     */
    public static List<Object> extractOverridableGroup(Object current, Collection<Object> from, Function1<Object, Object> descriptorOf,
            Function1<Object, ?> onConflict) {
        List<Object> group = new ArrayList<>();
        group.add(current);
        Object descriptor = descriptorOf.invoke(current);
        for (Iterator<Object> it = from.iterator(); it.hasNext(); ) {
            Object candidate = it.next();
            if (candidate == current) {
                it.remove();
            } else if (Objects.equals(descriptorOf.invoke(candidate), descriptor)) {
                group.add(candidate);
                it.remove();
            }
        }
        return group;
    }

    public static Object selectMostSpecific(Collection<Object> group, Function1<Object, Object> descriptorOf) {
        return group.iterator().next();
    }

    public static boolean isMoreSpecific(MemberDescriptor a, MemberDescriptor b) {
        return b == null || Objects.equals(a, b);
    }
}
