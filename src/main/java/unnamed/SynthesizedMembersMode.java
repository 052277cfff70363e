/*
 * Three-way choice of which members to include: all of them, only those not synthesized, or none.
 */
package unnamed;

public enum SynthesizedMembersMode {
    ALL,
    ONLY_NON_SYNTHESIZED,
    NONE
}
