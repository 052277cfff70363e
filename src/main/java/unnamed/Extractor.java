/*
 * Media extractor contract: init with an output, sniff the input, read repeatedly, seek and
 * release. Sniff failure details default to an empty immutable list.
 */
package unnamed;

import java.io.EOFException;
import java.io.IOException;
import java.util.List;

public interface Extractor {
    void init(ChannelController output);

    boolean sniff(PlaybackPosition input) throws EOFException;

    int read(PlaybackPosition input, FeedItemFilter filter) throws IOException;

    void seek(long position, long timeUs);

    void release();

    default List getSniffFailureDetails() {
        UnmodifiableListIterator empty = ImmutableList.EMPTY_ITR;
        return RegularImmutableList.EMPTY;
    }
}
