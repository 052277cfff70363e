/*
 * A font family read from a font-family resource: either provider requests or font files.
 */
package unnamed;

public interface FontFamilyEntry {
}
