/*
 * Encodes characters of an encoder state into codewords.
 */
package unnamed;

public interface CharEncoder {
    void encode(EncodeState state);
}
