/*
 * Singleton encoder that writes a session event as three nested values in order: eventType,
 * sessionData and applicationInfo. The descriptors are created once during static initialization.
 */
package unnamed;

import java.io.IOException;

public final class SessionEventEncoder implements SourceListener {
    public static final SessionEventEncoder INSTANCE;
    public static final FieldDescriptor eventType;
    public static final FieldDescriptor sessionData;
    public static final FieldDescriptor applicationInfo;

    static {
        SessionEventEncoder encoder = new SessionEventEncoder();
        INSTANCE = encoder;
        eventType = FieldDescriptor.of("eventType");
        sessionData = FieldDescriptor.of("sessionData");
        applicationInfo = FieldDescriptor.of("applicationInfo");
    }

    @Override // unnamed.SourceListener
    public final void encode(Object obj, Object obj2) throws IOException {
        // Unchecked casts throw ClassCastException for other types, and any IOException from the
        // writer propagates.
        SessionEvent event = (SessionEvent) obj;
        ValueWriter2 valueWriter2 = (ValueWriter2) obj2;
        valueWriter2.writeValue(eventType, event.eventType);
        valueWriter2.writeValue(sessionData, event.sessionData);
        valueWriter2.writeValue(applicationInfo, event.applicationInfo);
    }
}
