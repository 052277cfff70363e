/*
 * Three named integer encodings, with no behavior attached to them.
 */
package unnamed;

public enum IntEncoding {
    DEFAULT,
    SIGNED,
    FIXED;
}
