/*
 * Renders one part of the preroll tag's cust_params: kinds 9 and 10 escape a topic or a list value,
 * kind 11 writes a map entry as key=value.
 */
package unnamed;

import java.util.Map;

import kotlin.jvm.functions.Function1;

public final class ParamEncoder implements Function1 {
    public final byte kind;

    public ParamEncoder(byte kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke(Object value) {
        switch (kind) {
            case 11: {
                Map.Entry entry = (Map.Entry) value;
                return entry.getKey() + "=" + entry.getValue();
            }
            default:
                return VideoAdTagBuilder.escapeParamValue(String.valueOf(value));
        }
    }
}
