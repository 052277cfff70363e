/*
 * Presents the second part of a MediaContainer as a parsed item with a media type and a content
 * length. Both are parsed again from raw header strings on every call. The buffered source is
 * built once in the constructor, so every getSource call returns the same stream.
 */
package unnamed;

public final class ParsedMediaItem extends ParsedItemBase {

    public final MediaContainer source;
    public final String mediaTypeString;
    public final String lengthString;
    public final BufferedUpstream byteSource;

    public ParsedMediaItem(
            MediaContainer mediaContainer,
            String mediaTypeString,
            String lengthString
    ) {
        this.source = mediaContainer;
        this.mediaTypeString = mediaTypeString;
        this.lengthString = lengthString;

        // The container must have at least two parts; index 1 throws otherwise. The forwarding
        // source receives this object while it is still being constructed.
        ReadableSource part = (ReadableSource) mediaContainer.parts.get(1);
        PartForwardingSource partSource = new PartForwardingSource(part, this);
        byteSource = new BufferedUpstream(partSource);
    }

    @Override
    public final long getContentLength() {
        // Stays -1 when there is no length string or it is not a valid long; "12a", for example,
        // gives -1.
        long length = -1L;

        if (lengthString != null) {
            byte[] emptyBytes = ByteArrays.EMPTY;

            try {
                length = Long.parseLong(lengthString);
            } catch (NumberFormatException ignored) {
            }
        }

        return length;
    }

    @Override
    public final MediaType getMediaType() {
        if (mediaTypeString != null) {
            RegexPattern pattern = MediaType.Companion;

            try {
                // A string the parser rejects gives null instead of an exception, the same as a
                // missing string.
                return MediaTypeParser.parse(mediaTypeString);
            } catch (IllegalArgumentException ignored) {
                return null;
            }
        }

        return null;
    }

    @Override
    public final UpstreamSource getSource() {
        return this.byteSource;
    }
}
