/*
 * Maps a playback time to a byte position in chunked data, and reports the stream as always
 * seekable with a fixed duration. getSeekPoints asks the chunk index which chunk holds the time.
 * ChunkSeekUtils.findOffset then turns that chunk into an offset, bounded by zero, dataSize,
 * chunkSize and the first and last offsets.
 */
package unnamed;

public final class ChunkSeekMap implements SeekMap {
    public final ChunkIndex source;
    public final long durationUs;
    public final long dataSize;
    public final long chunkSize;
    public final long firstOffset;
    public final long lastOffset;

    public ChunkSeekMap(ChunkIndex source, long durationUs, long dataSize, long chunkSize, long firstOffset, long lastOffset) {
        this.source = source;
        this.durationUs = durationUs;
        this.dataSize = dataSize;
        this.chunkSize = chunkSize;
        this.firstOffset = firstOffset;
        this.lastOffset = lastOffset;
    }

    @Override // unnamed.SeekMap
    public SeekResult getSeekPoints(long timeUs) {
        long chunkIndex = this.source.getChunkIndex(timeUs);
        SeekPoint seekPoint = new SeekPoint(timeUs, ChunkSeekUtils.findOffset(chunkIndex, 0L, this.dataSize, this.chunkSize, this.firstOffset, this.lastOffset));
        // The same point fills both halves, so a seek never gets a bracketing pair of points.
        return new SeekResult(seekPoint, seekPoint);
    }

    @Override // unnamed.SeekMap
    public boolean isSeekable() {
        return true;
    }

    @Override // unnamed.SeekMap
    public long getDurationUs() {
        return this.durationUs;
    }
}
