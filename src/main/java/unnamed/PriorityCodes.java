/*
 * Keeps a two-way mapping between TransportPriority values and small integer codes. The HashMap is
 * filled in the static initializer and the SparseArray is built from it, so both tables always
 * hold the same pairs.
 */
package unnamed;

import android.util.SparseArray;

import java.util.HashMap;
import java.util.Set;

public abstract class PriorityCodes {
    public static final SparseArray valueToPriority = new SparseArray();
    public static final HashMap priorityToValue = new HashMap();

    static {
        priorityToValue.put(TransportPriority.DEFAULT, Integer.valueOf(0));
        priorityToValue.put(TransportPriority.VERY_LOW, Integer.valueOf(1));
        priorityToValue.put(TransportPriority.HIGHEST, Integer.valueOf(2));
        for (TransportPriority priority : (Set<TransportPriority>) priorityToValue.keySet()) {
            valueToPriority.append((Integer) priorityToValue.get(priority), priority);
        }
    }

    /**
     * A priority missing from the table is reported through Errors and mapped to 0, the same code
     * as DEFAULT.
     */
    public static int priorityToInt(TransportPriority priority) {
        Integer num = (Integer) priorityToValue.get(priority);
        if (num != null) {
            return num.intValue();
        }
        Errors.report(priority, "PriorityMapping is missing known Priority value ");
        return 0;
    }

    /**
     * For example, 2 gives HIGHEST. An unmapped code goes to throwIllegalArgument, and the
     * trailing null is reached only if that call returns.
     */
    public static TransportPriority intToPriority(int i) {
        TransportPriority priority = (TransportPriority) valueToPriority.get(i);
        if (priority != null) {
            return priority;
        }
        ConfigDispatcher.throwIllegalArgument(StringUtils2.concatInt(i, "Unknown Priority for value "));
        return null;
    }
}
