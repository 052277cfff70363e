/*
 * Reads a limit for a lazily initialised value, picked by the kind byte. Kind 1 reads the integer
 * resource given at construction.
 */
package unnamed;

import android.content.Context;

import kotlin.jvm.functions.Function0;

public final class LengthLimitProvider implements Function0<Integer> {
    public final Context context;
    public final int resId;
    public final byte kind;

    public LengthLimitProvider(Context context, int resId, byte kind) {
        this.context = context;
        this.resId = resId;
        this.kind = kind;
    }

    @Override
    public Integer invoke() {
        return context.getResources().getInteger(resId);
    }
}
