/*
 * A composable content function of five user arguments, the second a Boolean, then the composer and
 * the change flags.
 */
package unnamed;

import androidx.compose.runtime.Composer;

public interface SevenArgFunction extends kotlin.Function {
    Object invokeWithBoolean(Object v1, Boolean v2, Object v3, Object v4, Object v5, Composer v6, Integer v7);
}
