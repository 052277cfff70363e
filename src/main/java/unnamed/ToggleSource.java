/*
 * A Function that also reports whether it is enabled, with DEFAULT_SOURCE as its default.
 */
package unnamed;

import java.util.function.Function;

public interface ToggleSource extends Function {
    public static final ToggleSourceDefaults DEFAULT_SOURCE = new ToggleSourceDefaults((byte) 0);

    boolean isEnabled();
}
