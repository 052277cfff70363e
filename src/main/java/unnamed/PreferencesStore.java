/*
 * Holds an insertion-ordered map from preference keys to values, plus a shared guard whose flag
 * freezes the store: once the flag is set, every mutation throws. Writes copy byte arrays and
 * store sets as unmodifiable views, so the caller's later changes do not reach stored values.
 * asMap returns an unmodifiable snapshot and copies byte arrays again. equals and hashCode both
 * compare byte arrays by content, so the two stay consistent with each other.
 */
package unnamed;

import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

public final class PreferencesStore {
    /**
     * Insertion order is kept here, and asMap and toString both follow it.
     */
    public final LinkedHashMap entries;
    /**
     * While its flag is false the store accepts writes. Once the flag is true, checkMutable
     * throws.
     */
    public final SubmitCallback mutationGuard;

    public PreferencesStore(LinkedHashMap linkedHashMap, boolean z) {
        this.entries = linkedHashMap;
        this.mutationGuard = new SubmitCallback(z);
    }

    public final Map asMap() {
        Set entrySet = this.entries.entrySet();
        // The snapshot map is sized from the entry count and never below 16. For example, 3
        // entries give mapCapacity(3), which is raised to 16 if it comes out smaller.
        int capacity = DiagnosticMapFactory.mapCapacity(CollectionSizeKt.collectionSizeOrDefault((Iterable) entrySet, 10));
        if (capacity < 16) {
            capacity = 16;
        }
        LinkedHashMap linkedHashMap = new LinkedHashMap(capacity);
        for (Object next : (Iterable) entrySet) {
            Map.Entry entry = (Map.Entry) next;
            Object value = entry.getValue();
            OverrideGroup pair;
            // Byte arrays are copied so that nobody can change the stored bytes through the
            // returned snapshot.
            if (value instanceof byte[]) {
                byte[] bArr = (byte[]) value;
                byte[] copyOf = Arrays.copyOf(bArr, bArr.length);
                pair = new OverrideGroup(entry.getKey(), copyOf);
            } else {
                pair = new OverrideGroup(entry.getKey(), entry.getValue());
            }
            linkedHashMap.put(pair.key, pair.value);
        }
        Map unmodifiableMap = Collections.unmodifiableMap(linkedHashMap);
        unmodifiableMap.getClass();
        return unmodifiableMap;
    }

    public final void checkMutable() {
        boolean z;
        boolean z2 = true;
        // z and z2 both end up meaning "flag not set". Only a set flag reaches the throw below.
        if (!((AtomicBoolean) this.mutationGuard.flag).get()) {
            z = true;
        } else {
            z = false;
        }
        if (!z) {
            z2 = false;
        }
        if (!z2) {
            ConfigDispatcher.throwIllegalState("Do mutate preferences once returned to DataStore.");
        }
    }

    public final void set(PrefKey prefKey, Object obj) {
        prefKey.getClass();
        putValue(prefKey, obj);
    }

    /**
     * A null value removes the key instead of storing null, so putValue never puts null into the
     * map. equals treats a null lookup as a missing key, and hashCode calls hashCode on every
     * value.
     */
    public final void putValue(PrefKey prefKey, Object obj) {
        prefKey.getClass();
        checkMutable();
        LinkedHashMap linkedHashMap = this.entries;
        if (obj == null) {
            checkMutable();
            linkedHashMap.remove(prefKey);
        } else if (obj instanceof Set) {
            // The set is rebuilt through toSet and wrapped unmodifiable. Later changes to the
            // caller's set object therefore do not reach the stored value.
            Set unmodifiableSet = Collections.unmodifiableSet(CollectionUtils.toSet((Iterable) (Set) obj));
            unmodifiableSet.getClass();
            linkedHashMap.put(prefKey, unmodifiableSet);
        } else {
            if (obj instanceof byte[]) {
                byte[] bArr = (byte[]) obj;
                // The stored array is a copy, so later writes to the caller's array are not seen
                // here.
                byte[] copyOf = Arrays.copyOf(bArr, bArr.length);
                obj = copyOf;
            }
            linkedHashMap.put(prefKey, obj);
        }
    }

    @Override
    public final boolean equals(Object obj) {
        boolean z;
        if (!(obj instanceof PreferencesStore)) {
            return false;
        }
        LinkedHashMap linkedHashMap = ((PreferencesStore) obj).entries;
        LinkedHashMap linkedHashMap2 = this.entries;
        // The same backing map on both sides is equal with no further checks.
        if (linkedHashMap == linkedHashMap2) {
            return true;
        }
        // Sizes must match first. After that, finding every key of one map in the other with an
        // equal value proves the maps are equal.
        if (linkedHashMap.size() != linkedHashMap2.size()) {
            return false;
        }
        if (!linkedHashMap.isEmpty()) {
            Iterator it = linkedHashMap.entrySet().iterator();
            while (true) {
                if (!it.hasNext()) {
                    break;
                }
                Map.Entry entry = (Map.Entry) it.next();
                Object obj2 = linkedHashMap2.get(entry.getKey());
                // get returns null both for a missing key and for a null value, and either case
                // counts as a mismatch.
                if (obj2 == null) {
                    z = false;
                } else {
                    Object value = entry.getValue();
                    if (value instanceof byte[]) {
                        // A byte array equals only another byte array with the same contents. For
                        // example, {1,2} equals a separate array {1,2}.
                        z = (obj2 instanceof byte[]) && Arrays.equals((byte[]) value, (byte[]) obj2);
                    } else {
                        z = GsonHelper.equalsNullable(value, obj2);
                    }
                }
                if (!z) {
                    return false;
                }
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Only value hashes are summed and keys are ignored. Addition makes the result independent
        // of iteration order. Byte arrays use their content hash, which agrees with equals.
        Set<Map.Entry> entrySet = this.entries.entrySet();
        int i = 0;
        for (Map.Entry value : entrySet) {
            Object value2 = value.getValue();
            if (value2 instanceof byte[]) {
                i += Arrays.hashCode((byte[]) value2);
            } else {
                i += value2.hashCode();
            }
        }
        return i;
    }

    @Override
    public final String toString() {
        // Prints the entries through EntryFormatter, separated by a comma and newline and wrapped
        // in braces on their own lines.
        return CollectionUtils.joinToString((Iterable) this.entries.entrySet(), ",\n", "{\n", "\n}", null, EntryFormatter.INSTANCE, 24);
    }

    /**
     * Starts with an empty map. The flag passed in goes straight into the guard.
     */
    public PreferencesStore(boolean z) {
        this(new LinkedHashMap(), z);
    }
}
