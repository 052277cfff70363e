/*
 * Builds a new preferences store that holds an existing store's values plus any shared-preference
 * entries it does not have yet. invoke makes a fresh instance, sets the wrapper and the store, and
 * runs invokeSuspend directly. That method collects the store's key names and filters the shared
 * preferences by the wrapper's optional key set. It then copies Set values, drops names already in
 * the store and adds the rest by their type.
 */
package unnamed;

import kotlin.jvm.functions.Function3;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public final class SettingsSnapshotFilter extends CoroutineLambda implements Function3 {
    /**
     * Both fields are set only by invoke before invokeSuspend runs.
     */
    public PrefsWrapper prefs;
    public PreferencesStore store;

    public SettingsSnapshotFilter(int i, CoroutineContinuation continuation) {
        super(i, continuation);
    }

    // Copies the wrapped shared preferences that the store does not hold yet into a new store.
    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows if the incoming result holds a failure; invoke passes the unit value.
        ResultUtils.throwOnFailure(obj);
        PrefsWrapper prefsWrapper = this.prefs;
        PreferencesStore settings = this.store;
        Iterable keys = (Iterable) settings.asMap().keySet();
        // Presized from the key collection's size, or 10 when the size cannot be taken.
        ArrayList existingNames = new ArrayList<>(CollectionUtils.collectionSizeOrDefault(keys, 10));
        for (PreferenceKey preferenceKey : (Iterable<PreferenceKey>) keys) {
            existingNames.add(preferenceKey.name);
        }
        Map<String, ?> all = prefsWrapper.preferences.getAll();
        LinkedHashMap filtered = new LinkedHashMap<>();
        Iterator iterator = all.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry entry = (Map.Entry) iterator.next();
            String key = (String) entry.getKey();
            Set keySet = prefsWrapper.keySet;
            boolean included = true;
            // A null key set lets every entry through; otherwise only listed names pass, e.g. set
            // {"a"} with prefs a and b keeps only a.
            if (keySet != null) {
                included = keySet.contains(key);
            }
            if (included) {
                filtered.put(entry.getKey(), entry.getValue());
            }
        }
        LinkedHashMap copied = new LinkedHashMap<>(MapUtils.mapCapacity(filtered.size()));
        for (Map.Entry entry : (Set<Map.Entry>) filtered.entrySet()) {
            Object key = entry.getKey();
            Object value = entry.getValue();
            // Set values are replaced by the IterableUtils.copyOf result; other values are kept as
            // they are.
            if (value instanceof Set) {
                value = IterableUtils.copyOf((Iterable) value);
            }
            copied.put(key, value);
        }
        LinkedHashMap missing = new LinkedHashMap<>();
        for (Map.Entry entry : (Set<Map.Entry>) copied.entrySet()) {
            // Names already in the store are skipped, so the store's values win. For example, a
            // store with theme=dark and prefs theme=light, font=12 gains only font.
            if (!existingNames.contains((String) entry.getKey())) {
                missing.put(entry.getKey(), entry.getValue());
            }
        }
        Map currentValues = settings.asMap();
        // Filling starts from a copy of the current values with flag false; the result is rebuilt
        // with flag true.
        PreferencesStore merged = new PreferencesStore(new LinkedHashMap<>(currentValues), false);
        for (Map.Entry entry : (Set<Map.Entry>) missing.entrySet()) {
            String key = (String) entry.getKey();
            Object value = entry.getValue();
            // Only Boolean, Float, Integer, Long, String and Set values are added; an entry of any
            // other type, or null, is left out.
            if (value instanceof Boolean) {
                merged.set(new PreferenceKey(key), value);
                continue;
            }
            if (value instanceof Float) {
                merged.set(new PreferenceKey(key), value);
                continue;
            }
            if (value instanceof Integer) {
                merged.set(new PreferenceKey(key), value);
                continue;
            }
            if (value instanceof Long) {
                merged.set(new PreferenceKey(key), value);
                continue;
            }
            if (value instanceof String) {
                merged.set(new PreferenceKey(key), value);
                continue;
            }
            if (value instanceof Set) {
                merged.set(new PreferenceKey(key), (Set) value);
            }
        }
        Map mergedValues = merged.asMap();
        return new PreferencesStore(new LinkedHashMap<>(mergedValues), true);
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        // A new instance per call keeps each call's prefs and store apart.
        SettingsSnapshotFilter filter = new SettingsSnapshotFilter(3, (CoroutineContinuation) obj3);
        filter.prefs = (PrefsWrapper) obj;
        filter.store = (PreferencesStore) obj2;
        return filter.invokeSuspend(UnitValue.INSTANCE);
    }
}
