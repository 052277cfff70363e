/*
 * Enum with two constants, SOURCE and BINARY, telling a source kind from a binary one.
 */
package unnamed;

public enum SourceKind {
    SOURCE,
    BINARY;
}
