/*
 * Caches one schema per message class in a ConcurrentHashMap, building it on first request from
 * the message info that the factory's value, used as a b06, returns. getSchema first requires the
 * class to extend g54, or to be assignable to fh8.a when that is non-null. It then builds a pf6
 * when bit 2 of the info's d flags is set, and otherwise calls of6.w. Each path has a g54 and a
 * non-g54 variant that use different helper instances.
 */
package unnamed;

import java.util.concurrent.ConcurrentHashMap;

public final class SchemaRegistry {
    public static final SchemaRegistry instance = new SchemaRegistry();
    public final ConcurrentHashMap schemaCache;
    public final KindDispatcher factory;

    public SchemaRegistry() {
        schemaCache = new ConcurrentHashMap();

        this.factory = new KindDispatcher((byte)0);
    }

    public final bh8 getSchema(Class messageType) {
        iw4.a(messageType, "messageType");
        ConcurrentHashMap cache = this.schemaCache;
        bh8 schema = (bh8) cache.get(messageType);
        boolean isMessageClass;
        if (schema == null) {
            // When fh8.a is null, any class passes this check; otherwise a class that is not a g54
            // must be assignable to it.
            Class supertype = fh8.a;
            if (g54.class.isAssignableFrom(messageType)) {
                isMessageClass = true;
            } else {
                supertype = fh8.a;
                if (supertype != null && !supertype.isAssignableFrom(messageType)) {
                    isMessageClass = false;
                } else {
                    isMessageClass = true;
                }
            }

            if (!isMessageClass) {
                // The return null is reached only if the helper call returns normally.
                ConfigDispatcher.throwIllegalArgument("Message classes must extend GeneratedMessage or GeneratedMessageLite");
                return null;
            }

            py7 messageInfo = ((b06)this.factory.value).a(messageType);

            bh8 newSchema1;
            // Bit 2 of d picks the pf6 form; e.g. d = 3 takes this branch and d = 1 does not.
            if ((messageInfo.d & 2) == 2) {
                v7a normalTimestamp;
                a73 timeOfUpdate;

                if (g54.class.isAssignableFrom(messageType)) {
                    normalTimestamp = fh8.c;
                    timeOfUpdate = b73.a;

                    f3 deadline = messageInfo.a;
                    newSchema1 = new pf6(normalTimestamp, timeOfUpdate, deadline);
                } else {
                    normalTimestamp = fh8.b;
                    timeOfUpdate = b73.b;

                    // The non-g54 pf6 variant needs b73.b, and a null there is reported as an
                    // illegal state.
                    if (timeOfUpdate == null) {
                        ConfigDispatcher.throwIllegalState("Protobuf runtime is not correctly loaded.");
                        return null;
                    }

                    f3 deadline = messageInfo.a;
                    newSchema1 = new pf6(normalTimestamp, timeOfUpdate, deadline);
                }
            } else if (g54.class.isAssignableFrom(messageType)) {
                hs6 instance1 = is6.b;
                xp5 instance2 = yp5.b;
                v7a normalTimestamp;
                a73 timeOfUpdate;

                // PROTO3 info gets a null a73, and every other syntax gets b73.a.
                switch (messageInfo.a()) {
                    case PROTO3:
                        timeOfUpdate = null;
                        break;
                    default:
                        timeOfUpdate = b73.a;
                        break;
                }

                normalTimestamp = fh8.c;

                newSchema1 = of6.w(messageInfo, instance1, instance2, normalTimestamp, timeOfUpdate, r06.b);
            } else {
                hs6 instance1 = is6.a;
                xp5 instance2 = yp5.a;
                v7a normalTimestamp;
                a73 timeOfUpdate;

                // As above, but non-PROTO3 info needs b73.b to be loaded.
                switch (messageInfo.a()) {
                    case PROTO3:
                        timeOfUpdate = null;
                        break;
                    default:
                        timeOfUpdate = b73.b;
                        if (timeOfUpdate == null) {
                            ConfigDispatcher.throwIllegalState("Protobuf runtime is not correctly loaded.");
                            return null;
                        }
                        break;
                }

                normalTimestamp = fh8.b;

                newSchema1 = of6.w(messageInfo, instance1, instance2, normalTimestamp, timeOfUpdate, r06.a);
            }

            // putIfAbsent settles races: if another thread stored a schema first, that one
            // replaces the one just built, so every caller gets the same instance.
            bh8 existingSchema = (bh8) cache.putIfAbsent(messageType, newSchema1);
            if (existingSchema != null) {
                newSchema1 = existingSchema;
            }

            schema = newSchema1;
        }

        return schema;
    }
}
