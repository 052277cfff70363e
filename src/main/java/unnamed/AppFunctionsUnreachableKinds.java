/*
 * Kind 7: casts its input to zv3, an obfuscated library type with no public form to name.
 * Kind 8: tests whether a w00 is a v00, obfuscated library types with no public form to name.
 * Left out of the build; the case bodies stand here verbatim, one static method per kind, as they
 * stood in AppFunctions' apply/test.
 */
package unnamed;

final class AppFunctionsUnreachableKinds {
    // Only checks for null and casts to zv3, throwing ClassCastException for any other
    // type.
    static Object applyKind7(Object input) {
        input.getClass();
        return (zv3)input;
    }

    static boolean testKind8(Object input) {
        w00 value = (w00)input;
        value.getClass();
        return value instanceof v00;
    }
}
