/*
 * Parses compact consent strings in which each character of a 64-symbol URL-safe alphabet stands
 * for six bits. decodeBase64ToBits turns a string into '0'/'1' text. parseFixedFields cuts that
 * text into named fixed-width integers, for example with the field lists keyed 7 and 8 in
 * sectionFieldsById. parseVendorIds reads an entry count followed by Fibonacci-coded single ids or
 * ranges through readRangeEntry. parseRestrictionsMap splits a '~'-separated string, takes vendor
 * ids from the first part, pairs them with the remaining parts and keeps the allowed ones.
 * Truncated or invalid bit data gives null or an empty map instead of partial results.
 */
package unnamed;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.text.CharsKt;
import kotlin.text.StringsKt;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public abstract class ConsentStringParser {
    /**
     * These are the weights for Fibonacci decoding: a '1' at offset k from an entry's start adds
     * the k-th weight, and twenty weights cap an entry at twenty bits.
     */
    public static final List fibonacciWeights;
    /**
     * Name and bit width in reading order; the widths add up to 6 + 9×2 = 24 bits, which is four
     * alphabet characters.
     */
    public static final List coreSectionFields;
    /**
     * The widths add up to 6 + 5×2 = 16 bits, so at least three characters (18 bits) are needed.
     */
    public static final List shortSectionFields;
    public static final Map sectionFieldsById;
    public static final List noticeNames;

    static {
        List fibs = CollectionsKt.listOf(1, 2, 3, 5, 8, 13, 21, 34, 55, 89, 144, 233, 377, 610, 987, 1597, 2584, 4181, 6765, 10946);
        fibonacciWeights = fibs;
        List coreFields = CollectionsKt.listOf(
                new Pair("Version", 6),
                new Pair("SharingNotice", 2),
                new Pair("SaleOptOutNotice", 2),
                new Pair("SharingOptOutNotice", 2),
                new Pair("TargetedAdvertisingOptOutNotice", 2),
                new Pair("SensitiveDataProcessingOptOutNotice", 2),
                new Pair("SensitiveDataLimitUseNotice", 2),
                new Pair("SaleOptOut", 2),
                new Pair("SharingOptOut", 2),
                new Pair("TargetedAdvertisingOptOut", 2)
        );
        coreSectionFields = coreFields;
        List shortFields = CollectionsKt.listOf(
                new Pair("Version", 6),
                new Pair("SaleOptOutNotice", 2),
                new Pair("SharingOptOutNotice", 2),
                new Pair("SensitiveDataLimitUseNotice", 2),
                new Pair("SaleOptOut", 2),
                new Pair("SharingOptOut", 2)
        );
        shortSectionFields = shortFields;
        Map sectionMap = MapsKt.mapOf(
                new Pair(7, coreFields),
                new Pair(8, shortFields)
        );
        sectionFieldsById = sectionMap;
        List notices = CollectionsKt.listOf(
                "SharingNotice",
                "SaleOptOutNotice",
                "SharingOptOutNotice",
                "TargetedAdvertisingOptOutNotice"
        );
        noticeNames = notices;
    }

    /**
     * Each field is read as an unsigned binary number of its width, left to right, and trailing
     * extra bits are ignored. For example, "BA" gives 12 bits for shortSectionFields; SaleOptOut
     * would need bits 12–13, so the loop stops and the method returns null.
     */
    public static LinkedHashMap parseFixedFields(String encoded, List fields) {
        String bits = decodeBase64ToBits(encoded);
        if (bits == null) {
            return null;
        }
        LinkedHashMap parsed = new LinkedHashMap();
        int offset = 0;
        Iterator it = fields.iterator();
        while (it.hasNext()) {
            Pair field = (Pair) it.next();
            String name = (String) field.getFirst();
            int width = ((Number) field.getSecond()).intValue();
            int end = offset + width;
            // Stopping here leaves parsed short of fields.size(), and the check below then returns
            // null.
            if (end > bits.length()) {
                break;
            }
            String segment = bits.substring(offset, end);
            CharsKt.checkRadix(2);
            int value = Integer.parseInt(segment, 2);
            parsed.put(name, Integer.valueOf(value));
            offset = end;
        }
        // Duplicate names in fields also fail this check, because the later put replaces the
        // earlier entry.
        if (parsed.size() != fields.size()) {
            return null;
        }
        return parsed;
    }

    /**
     * Bits 12–23 hold the entry count, bits 0–11 are skipped, and entries start at bit 24. Each
     * entry is a flag bit followed by a Fibonacci-coded offset from the previous entry's end; a
     * range entry adds a second code for its length. For example, "0"+"011" gives id 0+2=2, then
     * "1"+"11"+"0011" starts at 2+1=3 and ends at 3+3=6, adding 3,4,5,6. A count of zero gives an
     * empty list.
     */
    public static ArrayList parseVendorIds(String encoded) {
        String bits = decodeBase64ToBits(encoded);
        if (bits == null) {
            return null;
        }
        int len = bits.length();
        int pos = 24;
        if (len < 24) {
            return null;
        }
        String maxBits = bits.substring(12, 24);
        CharsKt.checkRadix(2);
        int maxVendorId = Integer.parseInt(maxBits, 2);
        ArrayList ids = new ArrayList();
        int lastEntry = 0;
        int count = 0;
        while (count < maxVendorId) {
            // The count promises more entries than the bits hold, so the whole list is rejected.
            if (pos >= bits.length()) {
                return null;
            }
            char flag = bits.charAt(pos);
            boolean isRange = flag == '1';
            pos++;
            
            Pair rangeStart = readRangeEntry(pos, bits);
            if (rangeStart == null) {
                return null;
            }
            pos = ((Number) rangeStart.getSecond()).intValue();
            // Every code decodes to at least 1, so each new id is above the previous entry's end.
            int entryBase = lastEntry + ((Number) rangeStart.getFirst()).intValue();
            
            int entryEnd;
            if (isRange) {
                Pair rangeEnd = readRangeEntry(pos, bits);
                if (rangeEnd == null) {
                    return null;
                }
                pos = ((Number) rangeEnd.getSecond()).intValue();
                entryEnd = entryBase + ((Number) rangeEnd.getFirst()).intValue();
                // This limits a single range to at most 65 ids.
                if (entryEnd < entryBase || entryEnd - entryBase > 64) {
                    return null;
                }
                if (entryBase <= entryEnd) {
                    int vendorId = entryBase;
                    while (true) {
                        ids.add(vendorId);
                        if (vendorId == entryEnd) {
                            break;
                        }
                        vendorId++;
                    }
                }
            } else {
                ids.add(entryBase);
                entryEnd = entryBase;
            }
            lastEntry = entryEnd;
            count++;
        }
        return ids;
    }

    // Reads a Fibonacci-coded number starting at startIdx; returns (value, index after the "11" terminator).
    public static Pair readRangeEntry(int startIdx, String bits) {
        int value = 0;
        int i = startIdx;
        while (true) {
            int next = i + 1;
            // The lookahead bit must exist, so a code whose "11" terminator is cut off by the end
            // of the string fails.
            if (next >= bits.length()) {
                return null;
            }
            int pos = i - startIdx;
            // A code with more than twenty bits before its terminator fails.
            if (pos >= fibonacciWeights.size()) {
                return null;
            }
            char idCh = bits.charAt(i);
            if (idCh == '1') {
                // Only '1' bits add weight, and the second '1' of the terminator adds nothing. For
                // example, "1011" gives 1+3=4 and returns the index four past the start.
                int weight = ((Number) fibonacciWeights.get(pos)).intValue();
                value += weight;
                char nextCh = bits.charAt(next);
                if (nextCh == '1') {
                    Integer total = value;
                    return new Pair(total, i + 2);
                }
            }
            i = next;
        }
    }

    /**
     * Null input or a string with fewer than two parts gives an empty map. A range expands to
     * several ids, so there must be one segment after the first for each decoded id, matched by
     * position. For example, ids [5,9] with segments "a.b" and "c" and only 9 allowed gives
     * {9:"c"}.
     */
    public static Map parseRestrictionsMap(String restrictions, List allowedVendorIds) {
        List parts = null;
        if (restrictions != null) {
            parts = StringsKt.split(restrictions, new char[]{'~'}, false, 0);
        }
        List segments = parts;
        if (segments == null) {
            segments = CollectionsKt.emptyList();
        }
        if (segments.size() < 2) {
            return MapsKt.emptyMap();
        }
        ArrayList vendorIds = parseVendorIds((String) segments.get(0));
        if (vendorIds == null) {
            return MapsKt.emptyMap();
        }
        List purposeGrouped = CollectionsKt.drop(segments, 1);
        if (vendorIds.size() != purposeGrouped.size()) {
            return MapsKt.emptyMap();
        }
        Set allowed = CollectionsKt.toSet(allowedVendorIds);
        List zipped = CollectionsKt.zip(vendorIds, purposeGrouped);
        ArrayList filtered = new ArrayList();
        Iterator it = zipped.iterator();
        while (it.hasNext()) {
            Object entry = it.next();
            Pair pair = (Pair) entry;
            int vendorId = ((Number) pair.getFirst()).intValue();
            if (allowed.contains(vendorId)) {
                filtered.add(entry);
            }
        }
        // The capacity comes from the number of kept pairs but is never below 16.
        int capacity = MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(filtered, 10));
        if (capacity < 16) {
            capacity = 16;
        }
        Map result = new LinkedHashMap(capacity);
        Iterator finalIt = filtered.iterator();
        while (finalIt.hasNext()) {
            Pair final_ = (Pair) finalIt.next();
            int vendorId = ((Number) final_.getFirst()).intValue();
            String purposeBinary = (String) final_.getSecond();
            char purposeDelim = '.';
            Object purposes = StringsKt.substringBefore(purposeBinary, purposeDelim, purposeBinary);
            // Where an id appears more than once, the later segment replaces the earlier one.
            result.put(vendorId, purposes);
        }
        return result;
    }

    /**
     * Each character's index in the alphabet becomes six binary digits, so 'B' (index 1) gives its
     * value padded to six digits. Empty input gives an empty bit string, and any character outside
     * the alphabet, such as '+' or '=', gives null.
     */
    public static String decodeBase64ToBits(String encoded) {
        StringBuilder sb = new StringBuilder(encoded.length() * 6);
        int len = encoded.length();
        int index = 0;
        while (index < len) {
            char ch = encoded.charAt(index);
            int value = StringsKt.indexOf("ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789-_", ch, 0, false);
            if (value < 0) {
                return null;
            }
            CharsKt.checkRadix(2);
            String bits = Integer.toString(value, 2);
            bits.getClass();
            String padded = StringsKt.padStart(bits, 6, '0');
            sb.append(padded);
            index++;
        }
        return sb.toString();
    }
}
