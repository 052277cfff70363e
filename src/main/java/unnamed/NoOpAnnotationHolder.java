/*
 * Modifier node whose setCallback discards its callback, so nothing is ever notified.
 */
package unnamed;

public final class NoOpAnnotationHolder extends ModifierNode implements OverlayHost {
    @Override
    public final void setCallback(ResultCallback callback) {
    }
}
