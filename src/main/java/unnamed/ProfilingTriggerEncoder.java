/*
 * Encodes a ProfilingInfo by writing its profilingTrigger value under one named field, using a
 * single shared instance.
 */
package unnamed;

import java.io.IOException;

public final class ProfilingTriggerEncoder implements SourceListener {
    public static final ProfilingTriggerEncoder INSTANCE = new ProfilingTriggerEncoder();
    public static final ve3 profilingTriggerField = ve3.a("profilingTrigger");

    @Override
    public final void encode(Object object, Object object2) throws IOException {
        ProfilingInfo profilingInfo = (ProfilingInfo)object;
        ValueWriter2 valueWriter2 = (ValueWriter2)object2;
        // The casts assume ProfilingInfoImpl and ValueWriter2; other types throw
        // ClassCastException.
        object = ((ProfilingInfoImpl)profilingInfo).profilingTrigger;
        valueWriter2.writeValue(profilingTriggerField, object);
    }
}
