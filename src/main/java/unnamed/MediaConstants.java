/*
 * Exposes ProtocolCodec.DEFAULT as shared default options.
 */
package unnamed;

public interface MediaConstants {
    ProtocolCodec defaultOptions = ProtocolCodec.DEFAULT;
}
