/*
 * An entry of a profile's magazine list (ProfileMagazineList).
 */
package unnamed;

public interface ListEntry {
}
