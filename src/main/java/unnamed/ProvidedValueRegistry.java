/*
 * Wraps a value registry and a saver for provided values. Lookups, provide and containsKey go
 * straight to the registry built from the initial map. renderContent is a composable that renders
 * content through the saver and records a remembered callback for the key. Before getMap returns
 * the registry's map, it removes from the saver's map each key in the slot table whose stored
 * value is null.
 */
package unnamed;

import androidx.compose.runtime.Composer;

import androidx.compose.runtime.ScopeUpdateScope;

import java.util.Map;

public final class ProvidedValueRegistry implements ProvidedValueSource, ValueMapHolder {
    public final ValueRegistry registry;
    public final LinkedStore saver;
    public final SlotTableSnapshot slots;

    public ProvidedValueRegistry(ProvidedValueSource saveableStateRegistry, Map map, LinkedStore savedStateRegistrySaver) {
        MultiActionCallback multiActionCallback = new MultiActionCallback(saveableStateRegistry, (byte) 5);
        ValueFactory valueFactory = ValueDefaults.INSTANCE;
        this.registry = new ValueRegistry(map, multiActionCallback);
        this.saver = savedStateRegistrySaver;
        SlotTableSnapshot emptySlots = SlotTables.EMPTY;
        // Starts as a new empty snapshot rather than the shared SlotTables.EMPTY.
        this.slots = new SlotTableSnapshot();
    }

    @Override
    public final ProvidedValue provide(String key, Action action) {
        return this.registry.provide(key, action);
    }

    @Override
    public final void renderContent(Object key, ComposableLambda2 anim, Composer contentProvider, int $changed) {
        ComposableLambda2 content = anim;
        Composer composer2 = contentProvider;
        Composer composer = (Composer) composer2;
        composer = composer.startRestartGroup(-858296452);
        int i;
        // Each parameter has a 3-bit field in $changed: key bits 1–3, content bits 4–6, this bits
        // 7–9. A zero field means unknown, so composer.changed decides: 4 for changed, 2 for same.
        if (($changed & 6) == 0) {
            i = (composer.changed(key) ? 4 : 2) | $changed;
        } else {
            i = $changed;
        }
        if (($changed & 48) == 0) {
            i |= composer.changed(content) ? 32 : 16;
        }
        if (($changed & 384) == 0) {
            i |= composer.changed(this) ? 256 : 128;
        }
        // The body runs unless (i & 147) == 146, meaning all three parameters are marked same and
        // bit 1 is clear. For example, a changed key gives 4|16|128=148, and 148&147=144, so the
        // body runs.
        if (composer.shouldExecute((i & 147) != 146, i & 1)) {
            // i & 126 passes on only the key and content fields.
            this.saver.render(key, content, composer, i & 126);
            boolean changed = composer.changed(this) | composer.changed(key);
            Object rememberedValue = composer.rememberedValue();
            // The callback is rebuilt only when this object or the key changed, or on first
            // composition when the slot is empty.
            if (changed || rememberedValue == SlotMarkers.EMPTY) {
                rememberedValue = new DispatchLambda2(this, key, (byte) 13);
                composer.updateRememberedValue(rememberedValue);
            }
            Logger2.record(key, (ActionHandler3) rememberedValue, composer);
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope endRestartGroup = composer.endRestartGroup();
        if (endRestartGroup != null) {
            // On recomposition the same key, content and $changed are passed back into this
            // method.
            endRestartGroup.updateScope = new RecomposeBlock(this, key, content, $changed, (byte) 10);
        }
    }

    @Override
    public final boolean containsKey(Object key) {
        return this.registry.containsKey(key);
    }

    @Override
    public final Map getMap() {
        SlotTableSnapshot states = this.slots;
        Object[] objArr = states.keys;
        long[] jArr = states.control;
        // Control words are read eight bytes at a time; length is the index of the last word
        // processed.
        int length = jArr.length - 2;
        if (length >= 0) {
            int i = 0;
            while (true) {
                long j = jArr[i];
                if (((((~j) << 7) & j) & -9187201950435737472L) != -9187201950435737472L) {
                    // i2 is 8 for every word before the last and 7 for the last; for example, i <
                    // length gives 8 and i == length gives 7.
                    int i2 = 8 - ((~(i - length)) >>> 31);
                    for (int i3 = 0; i3 < i2; i3++) {
                        // A control byte below 128 marks an occupied slot; byte i3 of word i holds
                        // key index i*8+i3.
                        if ((255 & j) < 128) {
                            Object key = objArr[(i << 3) + i3];
                            LinkedStore store = this.saver;
                            // Only keys with no value in valueStore are removed from the saver's
                            // map; keys that have a value are kept.
                            if (store.valueStore.get(key) == null) {
                                store.map.remove(key);
                            }
                        }
                        j >>= 8;
                    }
                    // The last word processes only 7 bytes and ends the scan.
                    if (i2 != 8) {
                        break;
                    }
                }
                if (i == length) {
                    break;
                }
                i++;
            }
        }
        return this.registry.getMap();
    }

    @Override
    public final Object get(String str) {
        return this.registry.get(str);
    }
}
