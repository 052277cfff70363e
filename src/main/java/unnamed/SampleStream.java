/*
 * Interface with four abstract operations over positions, buffers and flags. getBufferOffset
 * defaults to zero.
 */
package unnamed;

public interface SampleStream {
    boolean b();

    void e();

    int g(TypedHolder formatHolder, DecoderBuffer buffer, int readFlags);

    int k(long positionUs);

    default int getBufferOffset() {
        return 0;
    }
}
