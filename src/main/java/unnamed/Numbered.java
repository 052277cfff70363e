/*
 * Declares a single accessor for the integer number that an implementing type exposes.
 */
package unnamed;

public interface Numbered {
    int getNumber();
}
