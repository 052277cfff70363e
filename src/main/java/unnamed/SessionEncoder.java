package unnamed;

import java.io.IOException;

/**
 * Encodes a session record field by field into a pw6 writer, using field descriptors created once
 * in the static block. The value must be an ad0, and its twelve fields are written in a fixed
 * order. Most fields go through the writer's a method. startedAt, crashed and generatorType use g,
 * d and e, matching the types of fields d, f and l.
 */
public final class SessionEncoder implements ow6 {
    public static final SessionEncoder INSTANCE;
    public static final ve3 GENERATOR_FIELD;
    public static final ve3 IDENTIFIER_FIELD;
    public static final ve3 APP_QUALITY_SESSION_ID_FIELD;
    public static final ve3 STARTED_AT_FIELD;
    public static final ve3 ENDED_AT_FIELD;
    public static final ve3 CRASHED_FIELD;
    public static final ve3 APP_FIELD;
    public static final ve3 USER_FIELD;
    public static final ve3 OS_FIELD;
    public static final ve3 DEVICE_FIELD;
    public static final ve3 EVENTS_FIELD;
    public static final ve3 GENERATOR_TYPE_FIELD;

    @Override
    public void a(Object value, Object context) throws IOException {
        // Values are cast first to vv1 and then to ad0, so any other type throws
        // ClassCastException.
        vv1 session = (vv1) value;
        pw6 writer = (pw6) context;
        writer.a(GENERATOR_FIELD, ((ad0) session).a);
        ad0 data = (ad0) session;
        // The identifier is written as raw bytes encoded with wv1.a, not as a string.
        writer.a(IDENTIFIER_FIELD, data.b.getBytes(wv1.a));
        writer.a(APP_QUALITY_SESSION_ID_FIELD, data.c);
        writer.g(STARTED_AT_FIELD, data.d);
        writer.a(ENDED_AT_FIELD, data.e);
        writer.d(CRASHED_FIELD, data.f);
        writer.a(APP_FIELD, data.g);
        writer.a(USER_FIELD, data.h);
        writer.a(OS_FIELD, data.i);
        writer.a(DEVICE_FIELD, data.j);
        writer.a(EVENTS_FIELD, data.k);
        writer.e(GENERATOR_TYPE_FIELD, data.l);
    }

    static {
        // INSTANCE is assigned before the descriptors, but all of them are set once class
        // initialization completes, before a can be called.
        SessionEncoder encoder = new SessionEncoder();
        INSTANCE = encoder;
        GENERATOR_FIELD = ve3.a("generator");
        IDENTIFIER_FIELD = ve3.a("identifier");
        APP_QUALITY_SESSION_ID_FIELD = ve3.a("appQualitySessionId");
        STARTED_AT_FIELD = ve3.a("startedAt");
        ENDED_AT_FIELD = ve3.a("endedAt");
        CRASHED_FIELD = ve3.a("crashed");
        APP_FIELD = ve3.a("app");
        USER_FIELD = ve3.a("user");
        OS_FIELD = ve3.a("os");
        DEVICE_FIELD = ve3.a("device");
        EVENTS_FIELD = ve3.a("events");
        GENERATOR_TYPE_FIELD = ve3.a("generatorType");
    }
}
