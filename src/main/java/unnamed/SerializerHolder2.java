/*
 * Abstract type serialized through SerializerHolder2Serializer, exposing a shared SerializerHolder
 * companion.
 */
package unnamed;

@SerializableWith(with = SerializerHolder2Serializer.class)
public abstract class SerializerHolder2 {
    public static final SerializerHolder Companion = new SerializerHolder();
}
