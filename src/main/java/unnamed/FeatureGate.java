/*
 * Abstract base whose subclasses report their enabled state through isEnabled.
 */
package unnamed;

public abstract class FeatureGate {
   public abstract boolean isEnabled();
}
