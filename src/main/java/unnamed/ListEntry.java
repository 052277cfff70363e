/*
 * An entry of a profile's magazine list (InnerDispose0).
 */
package unnamed;

public interface ListEntry {
}
