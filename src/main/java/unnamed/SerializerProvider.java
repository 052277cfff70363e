/*
 * Always supplies the single ExceptionSerializer instance as the KSerializer.
 */
package unnamed;

import kotlinx.serialization.KSerializer;

public final class SerializerProvider {
    public final KSerializer serializer() {
        return ExceptionSerializer.INSTANCE;
    }
}
