/*
 * A list of strings whose backing ArrayList holds each element as a String, a ByteSequence or a
 * raw byte array, converting lazily on access. get decodes an element to a String and writes it
 * back only when the bytes are valid UTF-8. getByteString converts the other way and always writes
 * back. Every structural change bumps modCount, so AbstractList iterators detect concurrent
 * modification. EMPTY wraps an empty instance in a ReadOnlyStringList.
 */
package unnamed;

import java.io.UnsupportedEncodingException;
import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.RandomAccess;

public final class ByteStringList extends AbstractList implements RandomAccess, ByteStringSource {
    public static final ReadOnlyStringList EMPTY;
    /**
     * Elements may be String, ByteSequence or byte[]. The conversion code treats anything that is
     * not a String or ByteSequence as byte[], so any other type would fail that cast.
     */
    public final ArrayList values;

    static {
        ByteStringList byteStringList = new ByteStringList();
        EMPTY = new ReadOnlyStringList(byteStringList);
    }

    /**
     * Presizes to the source's size, then copies through addAll, which takes the source's
     * getUnmodifiableList so stored forms are copied as they are rather than decoded.
     */
    public ByteStringList(ByteStringSource source) {
        this.values = new ArrayList(source.size());
        addAll(source);
    }

    @Override
    public final void add(int i, Object obj) {
        String str2 = (String) obj;
        this.values.add(i, str2);
        this.modCount++;
    }

    @Override
    public final boolean addAll(int i, Collection collection) {
        // Taking the source's raw list keeps byte forms as bytes instead of forcing each element
        // through get.
        if (collection instanceof ByteStringSource) {
            collection = ((ByteStringSource) collection).getUnmodifiableList();
        }
        boolean addAll = this.values.addAll(i, collection);
        // modCount rises even when the collection was empty and nothing was added.
        this.modCount++;
        return addAll;
    }

    @Override
    public final void addByteString(ByteArraySequence sequence) {
        // Appends the sequence unconverted; it becomes a String only if get later decodes valid
        // UTF-8 from it.
        this.values.add(sequence);
        this.modCount++;
    }

    @Override
    public final List getUnmodifiableList() {
        // The view exposes the raw mixed elements, not decoded strings.
        return Collections.unmodifiableList(this.values);
    }

    @Override
    public final void clear() {
        this.values.clear();
        this.modCount++;
    }

    @Override
    public final Object get(int i) {
        String str2;
        ArrayList arrayList = this.values;
        Object obj = arrayList.get(i);
        if (obj instanceof String) {
            return (String) obj;
        }
        if (obj instanceof ByteSequence) {
            ByteSequence sequence = (ByteSequence) obj;
            String s = sequence.toStringUtf8();
            // Only valid UTF-8 is written back, so invalid bytes can still be recovered through
            // getByteString instead of being replaced by a lossy decoded string.
            if (sequence.isValidUtf8()) {
                arrayList.set(i, s);
            }
            return s;
        }
        byte[] bArr = (byte[]) obj;
        byte[] bArr2 = Utf8Constants.EMPTY_BYTE_ARRAY;
        try {
            str2 = new String(bArr, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            ExceptionHelper.fail("UTF-8 not supported?", e);
            return null;
        }
        // Cache the decoded string only when the bytes are complete, valid UTF-8.
        if (CommonUtils.findInvalidUtf8(0, bArr, bArr.length) == 0) {
            arrayList.set(i, str2);
        }
        return str2;
    }

    @Override
    public final ByteSequence getByteString(int i) {
        ArrayList arrayList = this.values;
        Object obj = arrayList.get(i);
        ByteSequence sequence;
        // A String is encoded and a byte array is copied into a new ByteArraySequence. The result
        // is stored back, so repeated calls return the same instance.
        if (obj instanceof ByteSequence) {
            sequence = (ByteSequence) obj;
        } else if (obj instanceof String) {
            String str = (String) obj;
            try {
                sequence = new ByteArraySequence(str.getBytes("UTF-8"));
            } catch (UnsupportedEncodingException e) {
                ExceptionHelper.fail("UTF-8 not supported?", e);
                return null;
            }
        } else {
            byte[] bArr = (byte[]) obj;
            int length = bArr.length;
            byte[] copy = new byte[length];
            // The copy keeps the new sequence independent of the stored array.
            System.arraycopy(bArr, 0, copy, 0, length);
            sequence = new ByteArraySequence(copy);
        }
        if (sequence != obj) {
            arrayList.set(i, sequence);
        }
        return sequence;
    }

    @Override
    public final Object remove(int i) {
        String str2;
        // Returns the removed element decoded to a String; nothing is written back because it has
        // left the list.
        Object remove = this.values.remove(i);
        this.modCount++;
        if (remove instanceof String) {
            return (String) remove;
        }
        if (remove instanceof ByteSequence) {
            return ((ByteSequence) remove).toStringUtf8();
        }
        byte[] bArr = (byte[]) remove;
        byte[] bArr2 = Utf8Constants.EMPTY_BYTE_ARRAY;
        try {
            str2 = new String(bArr, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            ExceptionHelper.fail("UTF-8 not supported?", e);
            str2 = null;
        }
        return str2;
    }

    @Override
    public final Object set(int i, Object obj) {
        String str;
        String str2 = (String) obj;
        // Only a String is stored, and the previous element is returned decoded. modCount stays
        // unchanged because set does not alter the list's size.
        Object obj2 = this.values.set(i, str2);
        if (obj2 instanceof String) {
            return (String) obj2;
        }
        if (obj2 instanceof ByteSequence) {
            return ((ByteSequence) obj2).toStringUtf8();
        }
        byte[] bArr = (byte[]) obj2;
        byte[] bArr2 = Utf8Constants.EMPTY_BYTE_ARRAY;
        try {
            str = new String(bArr, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            ExceptionHelper.fail("UTF-8 not supported?", e);
            str = null;
        }
        return str;
    }

    @Override
    public final int size() {
        return this.values.size();
    }

    @Override
    public final ReadOnlyStringList getUnmodifiableView() {
        return new ReadOnlyStringList(this);
    }

    public ByteStringList() {
        this.values = new ArrayList();
    }

    /**
     * Appends at the end by delegating to the indexed overload.
     */
    @Override
    public final boolean addAll(Collection collection) {
        return addAll(this.values.size(), collection);
    }
}
