/*
 * Reads WebVTT cues from box-structured subtitle samples, and separately peeks ID3 tags at the
 * front of an input. Both use the one ByteCursor scratch buffer, so a single instance must not
 * interleave the two. parse walks the top-level boxes and builds one cue from each vttc box's
 * settings and text children. It then hands the whole list to the listener in one call.
 * peekId3Metadata slides a ten-byte window forward, decodes the first ID3 tag it finds, skips any
 * tags after it, and leaves the peek position at the end of the tags.
 */
package unnamed;

import java.io.EOFException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.regex.Pattern;

public final class Mp4WebvttParser implements CueParser {
    public final ByteCursor scratch;

    /**
     * Variant 1 gets a default ByteCursor. Every other value gets one of size 10, which matches
     * the ten-byte window peekId3Metadata reads into.
     */
    public Mp4WebvttParser(byte variant) {
        switch (variant) {
            case 1:
                this.scratch = new ByteCursor();
                return;
            default:
                this.scratch = new ByteCursor(10);
                return;
        }
    }

    /**
     * Returns the first tag's metadata, or null if no tag was decoded. maxSearchBytes caps how
     * many one-byte slides are tried in each tag search, so 0 checks only the first window. On
     * every exit except the bounds failure, the peek is reset and then advanced by peekedBytes,
     * which counts only whole tags, headers included.
     */
    public final TagMetadata peekId3Metadata(PlaybackPosition input, Id3FrameFilter frameFilter, int maxSearchBytes) {
        int peekedBytes = 0;
        TagMetadata metadata = null;
        while (true) {
            int searched = 0;
            while (true) {
                int start = searched % 10;
                int end = start + 10;
                ByteCursor scratch = this.scratch;
                // Every tenth slide the window wraps: bytes 10 to 18 move down to 0 to 8. For
                // example, searched 9 covers bytes 9 to 18; searched 10 shifts them down and reads
                // one new byte into index 9.
                if (start == 0 && searched != 0) {
                    byte[] data = scratch.data;
                    System.arraycopy(data, 10, data, 0, 9);
                }
                int length;
                // The first pass fills all ten bytes. Later passes peek one new byte into the
                // window's last slot, at end minus 1.
                if (searched == 0) {
                    length = 10;
                } else {
                    length = 1;
                }
                try {
                    if (false) {
                        throw (EOFException) null;
                    }
                    input.peek(end - length, scratch.data, length);
                } catch (EOFException unused) {
                    input.resetPeek();
                    input.skipPeek(peekedBytes);
                    return metadata;
                }
                scratch.setPosition(start);
                scratch.setLimit(end);
                if (scratch.bytesLeft() < 3) {
                    ConfigHelper.throwIndexOutOfBounds(scratch.position, scratch.limit);
                    return null;
                }
                int header = scratch.readInt24();
                // The three bytes are only checked here, so the position is rewound to the window
                // start.
                scratch.position -= 3;
                // 4801587 is "ID3"
                if (header == 4801587) {
                    scratch.skip(3);
                    int version = scratch.readUnsignedByte();
                    // Only versions 2 to 4 are accepted. Any other version falls through and the
                    // window slides on by one byte.
                    if (version >= 2 && version <= 4) {
                        scratch.setPosition(start);
                        int tagStart = scratch.position;
                        // The six skipped bytes hold the identifier, version, revision and flags,
                        // which leaves the size next. The full tag is that size plus the ten-byte
                        // header, so a size of 100 gives a tagLength of 110.
                        scratch.skip(6);
                        int tagSize = scratch.readSize();
                        int tagLength = tagSize + 10;
                        // When the input length is known and the tag would run past it, the scan
                        // stops instead of reading a cut-off tag.
                        if (input.length() != -1L && input.peekPosition() + tagSize > input.length()) {
                            LogUtil.warn("Id3Peeker", StringBuilders.build(tagLength, "Skipping ID3 tag with tagLength=", " greater than input length=").append(input.length()).toString());
                            input.resetPeek();
                            input.skipPeek(peekedBytes);
                            return metadata;
                        }
                        // Only the first tag is decoded: its header is copied from the window and
                        // its body is peeked after it. Later tags are skipped over by their size.
                        if (metadata == null) {
                            byte[] tag = new byte[tagLength];
                            System.arraycopy(scratch.data, tagStart, tag, 0, 10);
                            input.peek(10, tag, tagSize);
                            metadata = new Id3TagDecoder(frameFilter).decode(tagLength, tag);
                        } else {
                            input.skipPeek(tagSize);
                        }
                        peekedBytes += tagLength;
                        // Breaking restarts the inner loop with searched at 0, so the next window
                        // is read right after this tag.
                        break;
                    }
                } else if (a19.J(scratch.peekInt()) != -1) {
                    input.resetPeek();
                    input.skipPeek(peekedBytes);
                    return metadata;
                }
                if (searched == 0) {
                    // Grows the buffer to 20 bytes so the sliding window can write up to index 18.
                    scratch.ensureCapacity(20);
                }
                searched++;
                if (searched > maxSearchBytes) {
                    input.resetPeek();
                    input.skipPeek(peekedBytes);
                    return metadata;
                }
            }
        }
    }

    @Override
    public final void parse(byte[] data, int offset, int length, ParseOptions options, ResultListener resultListener) {
        ByteCursor scratch = this.scratch;
        // The limit is offset plus length, so boxes are read only from the given slice of data.
        scratch.reset(length + offset, data);
        scratch.setPosition(offset);
        ArrayList cues = new ArrayList();
        while (scratch.bytesLeft() > 0) {
            a19.p("Incomplete Mp4Webvtt Top Level box header found.", scratch.bytesLeft() >= 8);
            // Each top-level box starts with a four-byte size that counts its own eight-byte
            // header.
            int boxSize = scratch.readInt();
            // 1987343459 is the "vttc" box type
            if (scratch.readInt() == 1987343459) {
                int remaining = boxSize - 8;
                CharSequence text = null;
                CueBuilder cueBuilder = null;
                // Child boxes are read until the vttc size is used up. A later sttg or payl child
                // replaces an earlier one.
                while (remaining > 0) {
                    a19.p("Incomplete vtt cue box header found.", remaining >= 8);
                    int childSize = scratch.readInt();
                    int childType = scratch.readInt();
                    remaining -= 8;
                    int payloadLength = childSize - 8;
                    byte[] bytes = scratch.data;
                    int position = scratch.position;
                    String tag = LogTags.TAG;
                    // The payload is decoded as UTF-8 before the type is checked, so children of
                    // unknown types are read and then dropped.
                    String payload = new String(bytes, position, payloadLength, StandardCharsets.UTF_8);
                    scratch.skip(payloadLength);
                    remaining -= payloadLength;
                    // 1937011815 is "sttg" (settings), 1885436268 is "payl" (text)
                    if (childType == 1937011815) {
                        CueSettings settings = new CueSettings();
                        CueTextParser.parseSettings(payload, settings);
                        cueBuilder = settings.toBuilder();
                    } else if (childType == 1885436268) {
                        text = CueTextParser.parseText(null, payload.trim(), Collections.EMPTY_LIST);
                    }
                }
                // A vttc box without a payl child still gives a cue, with empty text.
                if (text == null) {
                    text = "";
                }
                SubtitleCue cue;
                if (cueBuilder != null) {
                    cueBuilder.text = text;
                    cueBuilder.bitmap = null;
                    cue = cueBuilder.build();
                } else {
                    Pattern pattern = CueTextParser.PATTERN;
                    CueSettings settings2 = new CueSettings();
                    settings2.text = text;
                    cue = settings2.toBuilder().build();
                }
                cues.add(cue);
            } else {
                // Boxes that are not vttc are skipped whole: their size minus the header.
                scratch.skip(boxSize - 8);
            }
        }
        // All cues from the sample go to the listener at once, with the same constant for both
        // time values.
        resultListener.accept(new CueList(cues, -9223372036854775807L, -9223372036854775807L));
    }
}
