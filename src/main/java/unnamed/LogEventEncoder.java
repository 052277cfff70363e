/*
 * Singleton encoder that writes a report event as six named fields through the given writer. The
 * timestamp is written as a long, and type, app, device, log and rollouts as nested values. The
 * field descriptors are created once in static initialization and shared by every call.
 */
package unnamed;

import java.io.IOException;

public final class LogEventEncoder implements SourceListener {
    public static final LogEventEncoder INSTANCE;
    public static final FieldDescriptor timestampKey;
    public static final FieldDescriptor typeKey;
    public static final FieldDescriptor appKey;
    public static final FieldDescriptor deviceKey;
    public static final FieldDescriptor logKey;
    public static final FieldDescriptor rolloutsKey;

    static {
        LogEventEncoder encoder = new LogEventEncoder();
        INSTANCE = encoder;
        timestampKey = FieldDescriptor.of("timestamp");
        typeKey = FieldDescriptor.of("type");
        appKey = FieldDescriptor.of("app");
        deviceKey = FieldDescriptor.of("device");
        logKey = FieldDescriptor.of("log");
        rolloutsKey = FieldDescriptor.of("rollouts");
    }

    @Override // unnamed.SourceListener
    public final void encode(Object obj, Object obj2) throws IOException {
        // Both arguments are cast unchecked, so a wrong event or writer type throws
        // ClassCastException. Fields are written in descriptor order, and any IOException from the
        // writer propagates to the caller.
        ReportEvent event = (ReportEvent) obj;
        ValueWriter2 valueWriter2 = (ValueWriter2) obj2;
        ReportEventData data = (ReportEventData) event;
        valueWriter2.writeLong(timestampKey, data.timestamp);
        valueWriter2.writeValue(typeKey, data.type);
        valueWriter2.writeValue(appKey, data.app);
        valueWriter2.writeValue(deviceKey, data.device);
        valueWriter2.writeValue(logKey, data.log);
        valueWriter2.writeValue(rolloutsKey, data.rollouts);
    }
}
