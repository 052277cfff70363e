/*
 * Holds a PlatformTextInputService owner and an AtomicReference current that starts null.
 */
package unnamed;

import androidx.compose.ui.text.input.PlatformTextInputService;

import java.util.concurrent.atomic.AtomicReference;

public final class StateHolder3 {
    public final PlatformTextInputService owner;

    public final AtomicReference current;

    public StateHolder3(PlatformTextInputService owner) {
        this.owner = owner;
        this.current = new AtomicReference(null);
    }
}
