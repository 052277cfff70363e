/*
 * Bundles a sample's source, track and sample records and, at construction, derives three values
 * from the source's format so later code need not inspect the format again: whether the source
 * type is 2, whether the sample MIME type is the T.35 caption type, and a fresh TrueHdInfo for
 * TrueHD audio.
 */
package unnamed;

import java.util.Objects;

/**
 * Holder of information about a sample, its track and its source, with details of the source's
 * format cached for convenience.
 */
public final class SampleFormatInfo {

    public int sampleFlags;

    public TrackFormat format;

    /** Holder of information about the sample's containing source. */
    public final SourceInfo sourceInfo;

    /** Holder of information about the track on which the sample appeared. */
    public final TrackInfo trackInfo;

    /** Holder of information about the sample. */
    public final SampleInfo sampleInfo;

    /** Whether the source's type is 2. Cached from {@link #sourceInfo}. */
    public final boolean isTwoWay;
    /**
     * Whether the source's format has the sample MIME type "application/x-itut-t35". Cached from
     * {@link #sourceInfo}.
     */
    public final boolean isT35Caption;
    /**
     * TrueHD information. Only set if the source's format has the sample MIME type "audio/true-hd",
     * {@code null} otherwise.
     */
    public final TrueHdInfo trueHdInfo;

    /**
     * Needs a non-null sourceInfo with a non-null format; a null sampleMimeType only leaves both
     * MIME checks false and trueHdInfo null.
     */
    public SampleFormatInfo(SourceInfo sourceInfo, TrackInfo trackInfo, SampleInfo sampleInfo) {
        this.sourceInfo = sourceInfo;
        this.trackInfo = trackInfo;
        this.sampleInfo = sampleInfo;
        this.isTwoWay = sourceInfo.type == 2;
        TrackFormat sourceInfoFormat = sourceInfo.format;
        this.isT35Caption = Objects.equals(sourceInfoFormat.sampleMimeType, "application/x-itut-t35");
        this.trueHdInfo = "audio/true-hd".equals(sourceInfoFormat.sampleMimeType)
                ? new TrueHdInfo()
                : null;
    }
}
