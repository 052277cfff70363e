/*
 * Where an AdRequestHolder's request stands; a new holder starts INITIAL.
 */
package unnamed;

public enum RequestState {
    INITIAL
}
