/*
 * Holds one constant computed once at class load: the natural log of 0.78 divided by the natural
 * log of 0.9, about 2.358.
 */
package unnamed;

public abstract class FlingDecayConstants {
   public static final float decayFactor = (float) (Math.log(0.78) / Math.log(0.9));
}
