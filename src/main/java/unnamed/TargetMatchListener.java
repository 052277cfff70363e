/*
 * Sets matched once a value identical to the target arrives. The check compares references, and
 * the flag is never reset.
 */
package unnamed;

public final class TargetMatchListener implements nr8 {
    public boolean matched;
    public final ObservedTarget target;

    public TargetMatchListener(ObservedTarget target) {
        this.target = target;
    }

    @Override
    public final void onValue(ObservedSource source, Object value) {
        if (value == this.target) {
            this.matched = true;
        }
    }
}
