/*
 * Declares a function that takes five untyped arguments and returns an untyped result.
 */
package unnamed;

public interface FiveArgFunction extends kotlin.Function {
    Object apply(Object v1, Object v2, Object v3, Object v4, Object v5);
}
