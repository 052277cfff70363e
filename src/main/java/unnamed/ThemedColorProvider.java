/*
 * Picks a color from the palette inside a composition. It returns the disabled color when the
 * provider is not enabled, and otherwise the dark or light color according to the remembered theme
 * state. The two startGroup calls and the two endGroup calls must stay nested in this order, with
 * the inner group enclosing both remembered values.
 */
package unnamed;

public final class ThemedColorProvider implements SuspendFunction3 {
    public final ColorPalette colors;
    public final boolean enabled;
    public final EventEmitter themeState;

    public ThemedColorProvider(ColorPalette colorPalette, boolean z, EventEmitter eventEmitter) {
        this.colors = colorPalette;
        this.enabled = z;
        this.themeState = eventEmitter;
    }

    @Override
    public final Object provideColor(Object obj, Object obj2, Object obj3) {
        FocusState focusState = (FocusState) obj;
        ComposeRecorder recorder = (ComposeRecorder) obj2;
        ((Number) obj3).intValue();
        ComposeRecorderImpl composer = (ComposeRecorderImpl) recorder;
        composer.startGroup(1423138213);
        composer.startGroup(727091888);
        // The theme state is remembered on every call, even when disabled, so the composition
        // records the same slots whatever the enabled flag is.
        ObservedValue themeValue = CommonUtils2.rememberState(this.themeState, composer, 0);
        ColorPalette colorPalette = this.colors;
        // The theme value is read only when enabled. For example, enabled with a theme value of
        // true gives darkColor, and disabled always gives disabledColor.
        long color = !this.enabled ? colorPalette.disabledColor : ((Boolean) themeValue.getValue()).booleanValue() ? colorPalette.darkColor : colorPalette.lightColor;
        // The chosen long is wrapped in ColorConstants and held as updated state. The function
        // returns that wrapper, not the raw long.
        ObservedValue colorState = StateUtils.rememberUpdated(new ColorConstants(color), composer);
        composer.endGroup(false);
        ColorConstants value = (ColorConstants) colorState.getValue();
        long colorValue = value.value;
        composer.endGroup(false);
        return value;
    }
}
