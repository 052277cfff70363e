/*
 * Three return-value usage kinds, plus one shared Companion instance.
 */
package unnamed;

public enum ReturnValueUsage {
    MustUse,
    ExplicitlyIgnorable,
    Unspecified;

    public static final ReturnValueUsageCompanion Companion = new ReturnValueUsageCompanion();

	ReturnValueUsage() {
	}
}
