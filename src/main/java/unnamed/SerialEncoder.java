/*
 * Combines the kotlinx.serialization Encoder with SerialContext in one type.
 */
package unnamed;

import kotlinx.serialization.encoding.Encoder;

public interface SerialEncoder extends Encoder, SerialContext {
}
