/*
 * Matches a class name against ClassRef entries whose name is a prefix followed only by decimal
 * digits, and returns the entry with the parsed number. The constructor groups the entries by
 * their owner package. resolve searches only the group for the given package and returns null when
 * nothing fits.
 */
package unnamed;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public final class PrefixNumberResolver {
    public static final PrefixNumberResolver DEFAULT;
    public final List classRefs;
    public final LinkedHashMap refsByClassId;

    static {
        // DEFAULT is built from four fixed ClassRef instances.
        List refs = ListFactory.listOf(new ClassRef[]{FunctionClassRef.INSTANCE, SuspendFunctionClassRef.INSTANCE, KFunctionClassRef.INSTANCE, KSuspendFunctionClassRef.INSTANCE});
        DEFAULT = new PrefixNumberResolver(refs);
    }

    public PrefixNumberResolver(List classRefs) {
        this.classRefs = classRefs;
        // LinkedHashMap and per-key ArrayLists keep the input order, so refs are tried in that
        // order and the first match wins.
        LinkedHashMap grouped = new LinkedHashMap();
        for (Object item : classRefs) {
            PackageName key = ((ClassRef) item).owner;
            Object list = grouped.get(key);
            if (list == null) {
                list = new ArrayList();
                grouped.put(key, list);
            }
            ((List) list).add(item);
        }
        this.refsByClassId = grouped;
    }

    public final PrefixMatch resolve(PackageName packageName, String className) {
        List<ClassRef> refsForClass = (List) this.refsByClassId.get(packageName);
        if (refsForClass != null) {
            for (ClassRef ref : refsForClass) {
                String name = ref.name;
                // A matching prefix alone is not enough: the loop moves on unless the rest parses
                // as digits.
                if (TextSuffixChecks.startsWith(className, name, false)) {
                    String suffix = className.substring(ref.name.length());
                    // the suffix counts only if it is a non-empty run of decimal digits
                    Integer number = null;
                    if (suffix.length() != 0) {
                        int value = 0;
                        boolean digitsOnly = true;
                        int length = suffix.length();
                        for (int index = 0; index < length; index++) {
                            int digit = suffix.charAt(index) - '0';
                            if (digit < 0 || digit >= 10) {
                                digitsOnly = false;
                                break;
                            }
                            // The digits accumulate in int arithmetic. For the suffix "12", value
                            // goes 0 to 1 to 12.
                            value = value * 10 + digit;
                        }
                        if (digitsOnly) {
                            number = value;
                        }
                    }
                    // For a ref named "Abc", "Abc12" yields 12, while "Abc" and "Abc1x" fall
                    // through to the next ref.
                    if (number != null) {
                        return new PrefixMatch(ref, number.intValue());
                    }
                }
            }
        }
        return null;
    }
}
