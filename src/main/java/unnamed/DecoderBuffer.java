/*
 * Buffer a sample reader fills; flags carry its buffer flags.
 */
package unnamed;

public class DecoderBuffer {
    public int flags;
}
