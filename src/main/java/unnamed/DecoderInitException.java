/*
 * Exception for a failed decoder setup. For code -5, the track constructor builds the message
 * "Decoder init failed: [-5], " plus the track. It stores the track's mimeType in diagnosticInfo,
 * leaves codecInfo null, and puts a name ending in "MediaCodecRenderer_neg_5" into decoderName.
 */
package unnamed;

public final class DecoderInitException extends Exception {
    public final String diagnosticInfo;
    public final CodecInfo codecInfo;
    public final boolean secureDecoder;
    public final String decoderName;

    public DecoderInitException(TrackFormat playbackItem, CodecQueryException cause, boolean secureDecoder, int errorCode) {
        this("Decoder init failed: [" + errorCode + "], " + playbackItem, cause, playbackItem.mimeType, secureDecoder, null, "androidx.media3.exoplayer.mediacodec.MediaCodecRenderer_" + (errorCode < 0 ? "neg_" : "") + Math.abs(errorCode));
    }

    public DecoderInitException(String messageString, Throwable cause, String diagnosticInfo, boolean secureDecoder, CodecInfo codecInfo, String decoderName) {
        super(messageString, cause);
        this.diagnosticInfo = diagnosticInfo;
        this.secureDecoder = secureDecoder;
        this.codecInfo = codecInfo;
        this.decoderName = decoderName;
    }
}
