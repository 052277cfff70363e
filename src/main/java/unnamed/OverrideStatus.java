/*
 * Three-valued status: overridable, incompatible, or not known.
 */
package unnamed;

public enum OverrideStatus {
   OVERRIDABLE,
   INCOMPATIBLE,
   UNKNOWN;

   private OverrideStatus() {
   }
}
