/*
 * Converts a PayloadSource into a MappedPayload under the given mapper options.
 */
package unnamed;

public interface PayloadMapper {
    MappedPayload adapt(PayloadSource source, MapperOptions options);
}
