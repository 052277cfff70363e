/*
 * Lists the kinds of commentary, each tied to the lowercase string kept in type, and exposes the
 * constants as an entry list and a lazily built serializer.
 */
package unnamed;

import com.flipboard.data.models.CommentaryType$Companion;

@SerializableType
public enum CommentaryType {
    COMMENT("comment"),
    FACEPILE("facepile"),
    LIKE("like"),
    SHARE("share");

    /**
     * Built once from values(), so the list keeps declaration order.
     */
    public static final ArrayEntryList ENUM_ENTRIES = new ArrayEntryList(values());
    public static final CommentaryType$Companion Companion = new CommentaryType$Companion();
    public static final LazyValue typeSerializer = LazyFactory.lazy(LazyMode.PUBLICATION, new SerializerInitializer((byte) 6));
    public final String type;

    private CommentaryType(String str) {
        this.type = str;
    }

    public static EntryList getEntries() {
        return ENUM_ENTRIES;
    }

    public final String getType() {
        return this.type;
    }
}
