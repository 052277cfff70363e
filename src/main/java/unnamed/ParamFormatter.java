/* Formats one element of a DFP debug-log list: kind 11 a targeting entry as key=value, 12 and 13 a DfpAdSize as WxH. */
package unnamed;

import flipboard.model.DfpAdSize;

import java.util.Map;

import kotlin.jvm.functions.Function1;

public final class ParamFormatter implements Function1<Object, CharSequence> {
    public final byte kind;

    public ParamFormatter(byte kind) {
        this.kind = kind;
    }

    @Override
    public CharSequence invoke(Object obj) {
        if (kind == 11) {
            Map.Entry entry = (Map.Entry) obj;
            return entry.getKey() + "=" + entry.getValue();
        }
        DfpAdSize size = (DfpAdSize) obj;
        return size.getWidth() + "x" + size.getHeight();
    }
}
