/*
 * Source of media samples for a renderer.
 */
package unnamed;

public interface SampleReader {
    boolean isReady();

    void maybeThrowError();

    int readData(SampleFormatHolder formatHolder, DecoderBuffer buffer, int readFlags);

    int skipData(long positionUs);
}
