/*
 * Three initialisation stages; declaration order fixes the ordinals, with INITIALISED as 0.
 */
package unnamed;

public enum InitState {
    INITIALISED,
    INITIALISING,
    UNINITIALISED
}
