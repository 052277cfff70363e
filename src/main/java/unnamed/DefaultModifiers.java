/*
 * Supplies a shared default ModifierConfig, built with zero, empty and vertical values. Also
 * offers a helper that provides a ModifierHolder under ModifierHolder.KEY.
 */
package unnamed;

import androidx.compose.runtime.Composer;

public abstract class DefaultModifiers {
    public static final ModifierConfig DEFAULT;

    static {
        // Built once when the class loads and shared by every caller.
        DEFAULT = new ModifierConfig(
                null,
                0,
                false,
                0.0F,
                new EmptyViewport(),
                0.0F,
                false,
                CoroutineScopeKt.createScope(EmptyContext.INSTANCE),
                Densities.defaultDensity(),
                Constraints.create(0, 0, 0, 0, 15),
                0,
                EmptyItemList.INSTANCE,
                0,
                0,
                0,
                Orientation.Vertical,
                0,
                0
        );

    }

    public static final ModifierHolder provideDefault(Composer composer) {
        Object[] inputs = new Object[0];
        DispatchHolder key = ModifierHolder.KEY;
        boolean changed = (composer).changed(0) | (composer).changed(0);
        Composer composerImpl = composer;
        // the factory is remembered across recompositions
        Object factory = composerImpl.rememberedValue();
        // A new StateFactory is created when the slot is empty, as on the first composition, or
        // when a change is reported; otherwise the remembered factory is reused.
        if (changed || factory == EmptySlot.VALUE) {
            factory = new StateFactory((byte) 23);
            composerImpl.updateRememberedValue(factory);
        }
        return (ModifierHolder) ColorConverter.provide(inputs, key, (Action) factory, composerImpl, 0);
    }
}
