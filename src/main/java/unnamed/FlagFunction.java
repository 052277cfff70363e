/*
 * A Function that can also report whether it was cancelled.
 */
package unnamed;

import java.util.function.Function;

public interface FlagFunction extends Function {
    public boolean isCancelled();
}
