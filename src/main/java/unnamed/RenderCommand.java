/*
 * Stores render arguments so they can be replayed as a two-argument function. Invoking it casts
 * the first argument to the composer, renders the stored tag, count, timestamp and mode, and
 * ignores the second argument.
 */
package unnamed;

import kotlin.Unit;

import androidx.compose.runtime.Composer;

public final class RenderCommand implements TwoArgFunction {
    public final int count;
    public final long timestamp;
    public final int flags;
    public final byte mode;
    public final String tag;

    @Override
    public final Object invoke(Object p0, Object p1) {
        Composer composer = (Composer) p0;
        int i2 = flags;
        // Bit 0x1 is always set on the stored flags before they are merged.
        AlertBuilderFactory.render(tag, count, timestamp, composer, ErrorReporter2.mergeFlags(i2 | 0x1), mode);
        return Unit.INSTANCE;
    }

    public RenderCommand(final int count, final int flags, final int mode, final long timestamp, final String tag) {
        this.tag = tag;
        this.count = count;
        this.timestamp = timestamp;
        this.flags = flags;
        this.mode = (byte) mode;
    }
}
