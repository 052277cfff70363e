/*
 * Builds a fixed int-to-int lookup table once, when the class is loaded. Callers read it with get,
 * which returns the mapped value or 0 for a key that isn't present.
 */
package unnamed;

import android.util.SparseIntArray;

public abstract class AttributeIndexMap {
    /**
     * Lookup examples: get(98) gives 64, and get(1) gives 0 because key 1 is absent.
     */
    public static final SparseIntArray ATTRIBUTE_MAP;
    static {
        // Keys are appended out of order; for a key not above the current largest,
        // SparseIntArray.append falls back to put, so the table still ends up sorted for binary
        // search.
        ATTRIBUTE_MAP = new SparseIntArray();
        ATTRIBUTE_MAP.append(98, 64);
        ATTRIBUTE_MAP.append(75, 65);
        ATTRIBUTE_MAP.append(84, 8);
        ATTRIBUTE_MAP.append(85, 9);
        ATTRIBUTE_MAP.append(87, 10);
        ATTRIBUTE_MAP.append(88, 11);
        ATTRIBUTE_MAP.append(94, 12);
        ATTRIBUTE_MAP.append(93, 13);
        ATTRIBUTE_MAP.append(65, 14);
        ATTRIBUTE_MAP.append(64, 15);
        ATTRIBUTE_MAP.append(60, 16);
        ATTRIBUTE_MAP.append(62, 52);
        ATTRIBUTE_MAP.append(61, 53);
        ATTRIBUTE_MAP.append(66, 2);
        ATTRIBUTE_MAP.append(68, 3);
        ATTRIBUTE_MAP.append(67, 4);
        ATTRIBUTE_MAP.append(103, 49);
        ATTRIBUTE_MAP.append(104, 50);
        ATTRIBUTE_MAP.append(72, 5);
        ATTRIBUTE_MAP.append(73, 6);
        ATTRIBUTE_MAP.append(74, 7);
        ATTRIBUTE_MAP.append(55, 67);
        // Key 0 maps to 1. A result of 0 from get therefore always means the key is absent,
        // because no entry is stored with the value 0.
        ATTRIBUTE_MAP.append(0, 1);
        ATTRIBUTE_MAP.append(89, 17);
        ATTRIBUTE_MAP.append(90, 18);
        ATTRIBUTE_MAP.append(71, 19);
        ATTRIBUTE_MAP.append(70, 20);
        ATTRIBUTE_MAP.append(108, 21);
        ATTRIBUTE_MAP.append(111, 22);
        ATTRIBUTE_MAP.append(109, 23);
        ATTRIBUTE_MAP.append(106, 24);
        ATTRIBUTE_MAP.append(110, 25);
        ATTRIBUTE_MAP.append(107, 26);
        ATTRIBUTE_MAP.append(105, 55);
        ATTRIBUTE_MAP.append(112, 54);
        ATTRIBUTE_MAP.append(80, 29);
        ATTRIBUTE_MAP.append(95, 30);
        ATTRIBUTE_MAP.append(69, 44);
        ATTRIBUTE_MAP.append(82, 45);
        ATTRIBUTE_MAP.append(97, 46);
        ATTRIBUTE_MAP.append(81, 47);
        ATTRIBUTE_MAP.append(96, 48);
        ATTRIBUTE_MAP.append(58, 27);
        ATTRIBUTE_MAP.append(57, 28);
        ATTRIBUTE_MAP.append(99, 31);
        ATTRIBUTE_MAP.append(76, 32);
        ATTRIBUTE_MAP.append(101, 33);
        ATTRIBUTE_MAP.append(100, 34);
        ATTRIBUTE_MAP.append(102, 35);
        ATTRIBUTE_MAP.append(78, 36);
        ATTRIBUTE_MAP.append(77, 37);
        ATTRIBUTE_MAP.append(79, 38);
        ATTRIBUTE_MAP.append(83, 39);
        ATTRIBUTE_MAP.append(92, 40);
        ATTRIBUTE_MAP.append(86, 41);
        ATTRIBUTE_MAP.append(63, 42);
        ATTRIBUTE_MAP.append(59, 43);
        ATTRIBUTE_MAP.append(91, 51);
        ATTRIBUTE_MAP.append(114, 66);
    }
}
