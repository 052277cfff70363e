/*
 * Lists eight kinds of style value: ints, floats, colors, color drawables, strings, booleans,
 * dimensions and references.
 */
package unnamed;

public enum StyleValueType {
    INT_TYPE,
    FLOAT_TYPE,
    COLOR_TYPE,
    COLOR_DRAWABLE_TYPE,
    STRING_TYPE,
    BOOLEAN_TYPE,
    DIMENSION_TYPE,
    REFERENCE_TYPE;

    private StyleValueType() {
    }
}
