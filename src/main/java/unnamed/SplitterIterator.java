/*
 * Lazy iterator that splits a character sequence into trimmed string pieces. With splitType 0 it
 * finds separators by a character predicate; with any other type it matches a literal separator
 * string. hasNext computes the next piece ahead of time and caches it in next, tracking progress
 * through the state and through offset, where the following search begins. next hands out the
 * cached piece and resets the state so the following hasNext searches again. Settings supply the
 * trimming filter, whether empty pieces are skipped, and a piece limit after which the rest of the
 * input forms the final piece.
 */
package unnamed;

import java.util.Iterator;

public final class SplitterIterator implements Iterator {
    public String next;
    public final CharFilter trimmer;
    public final CharSequence input;
    public IteratorState state;
    /**
     * Pieces still allowed: when this reaches 1, the rest of the input is returned whole. Starting
     * at 0 or below, it only decreases and never equals 1, so there is no limit.
     */
    public int limit;
    /**
     * Index where the next separator search begins, or -1 once the input is used up.
     */
    public int offset;
    public final boolean omitEmpty;
    public final byte splitType;
    public final SplitStrategy splitter;

    public SplitterIterator(SplitStrategy splitter, SplitSettings config, CharSequence input, byte splitType) {
        this.splitType = splitType;
        this.splitter = splitter;
        state = IteratorState.NOT_READY;
        offset = 0;
        trimmer = (CharFilter) config.payload;
        omitEmpty = config.flag;
        limit = config.pendingOffset;
        this.input = input;
    }

    @Override
    public final boolean hasNext() {
        // A FAILED state means an earlier computation threw partway through, so later calls are
        // rejected.
        Checks.checkState(state != IteratorState.FAILED);
        // The switch uses the enum ordinal. Ordinal 0 reports a cached piece, 2 reports that
        // iteration has ended, and the rest fall through to compute a piece.
        switch (state.ordinal()) {
            case 0:
                return true;
            case 2:
                return false;
            default:
                // The state is set to FAILED first, so an exception during the search leaves the
                // iterator unusable rather than half-updated.
                state = IteratorState.FAILED;
                int start = offset;
                String str;
                while (true) {
                    int end = offset;
                    // An offset of -1 means the last piece was already taken, so iteration ends
                    // without a piece.
                    if (end == -1) {
                        state = IteratorState.DONE;
                        str = null;
                        break;
                    }
                    byte type = splitType;
                    SplitStrategy splitter = this.splitter;
                    CharSequence input = this.input;
                    // moves end to the next separator at or after it, or sets it to -1
                    search:
                    switch (type) {
                        // Predicate mode scans forward to the first matching character.
                        // checkPositionIndex requires end to lie within 0..length.
                        case 0: {
                            CharPredicate matcher = (CharPredicate) ((MultiRoleCallback) splitter).matcher;
                            int length = input.length();
                            Checks.checkPositionIndex(end, length);
                            for (; end < length; end++) {
                                if (matcher.matches(input.charAt(end))) {
                                    break search;
                                }
                            }
                            end = -1;
                            break;
                        }
                        // Separator mode tries each start up to length minus separator length and
                        // compares character by character. For example, input a--b with separator
                        // -- finds end 1.
                        default: {
                            String separator = ((ItemFlagger) splitter).separator;
                            int separatorLength = separator.length();
                            int endIndex = input.length() - separatorLength;
                            candidates:
                            while (end <= endIndex) {
                                for (int index = 0; index < separatorLength; index++) {
                                    if (input.charAt(index + end) != separator.charAt(index)) {
                                        end++;
                                        continue candidates;
                                    }
                                }
                                break search;
                            }
                            end = -1;
                            break;
                        }
                    }
                    int nextOffset;
                    // With no separator left, the piece runs to the end of the input, and offset
                    // -1 marks it as the final piece.
                    if (end == -1) {
                        end = input.length();
                        offset = -1;
                        nextOffset = -1;
                    } else {
                        switch (type) {
                            case 0:
                                // The next search starts past the separator: one character further
                                // in predicate mode, or the separator's length further otherwise.
                                nextOffset = end + 1;
                                break;
                            default:
                                nextOffset = ((ItemFlagger) splitter).separator.length() + end;
                                break;
                        }
                        offset = nextOffset;
                    }
                    // Only an empty separator can make nextOffset equal start. The search then
                    // retries one character further on while start stays put, and offset becomes
                    // -1 once it passes the end of the input.
                    if (nextOffset == start) {
                        nextOffset++;
                        offset = nextOffset;
                        if (nextOffset > input.length()) {
                            offset = -1;
                        }
                        continue;
                    }
                    // The trimmer strips matching characters from both ends of the piece. For
                    // example, " a " with a whitespace filter becomes "a".
                    while (start < end && trimmer.matches(input.charAt(start))) {
                        start++;
                    }
                    while (end > start && trimmer.matches(input.charAt(end - 1))) {
                        end--;
                    }
                    // With omitEmpty set, an empty piece is skipped and the search continues from
                    // the new offset; if that offset is -1, the loop ends.
                    if (omitEmpty && start == end) {
                        start = offset;
                        continue;
                    }
                    int remaining = limit;
                    // When only one piece is left, it runs to the end of the input regardless of
                    // later separators and is trimmed only at its tail. For example, limit 2 on
                    // a,b,c gives a, then b,c.
                    if (remaining == 1) {
                        end = input.length();
                        offset = -1;
                        while (end > start && trimmer.matches(input.charAt(end - 1))) {
                            end--;
                        }
                    } else {
                        limit = remaining - 1;
                    }
                    str = input.subSequence(start, end).toString();
                    break;
                }
                next = str;
                if (state != IteratorState.DONE) {
                    state = IteratorState.READY;
                    return true;
                }
                return false;
        }
    }

    @Override
    public final Object next() {
        // The next call relies on hasNext to compute the piece or reuse the cached one. Clearing
        // next and setting NOT_READY forces a fresh search on the following call.
        if (hasNext()) {
            state = IteratorState.NOT_READY;
            Object obj = next;
            next = null;
            return obj;
        }
        // The helper always throws, so the return below is never reached.
        TypeHelper.throwNoSuchElement();
        return null;
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException();
    }
}
