/*
 * Lists the kinds of commentary, each tied to the lowercase string kept in type, and exposes the
 * constants as an entry list and a lazily built serializer.
 */
package unnamed;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;
import kotlinx.serialization.internal.EnumsKt;

@kotlinx.serialization.Serializable
public enum CommentaryType {
    COMMENT("comment"),
    FACEPILE("facepile"),
    LIKE("like"),
    SHARE("share");

    /**
     * Built once from values(), so the list keeps declaration order.
     */
    public static final EnumEntries ENUM_ENTRIES = EnumEntriesKt.enumEntries(values());
    public static final Companion Companion = new Companion();
    public static final Lazy typeSerializer = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, () -> EnumsKt.createSimpleEnumSerializer("com.flipboard.data.models.CommentaryType", values()));
    public final String type;

    private CommentaryType(String str) {
        this.type = str;
    }

    public static EnumEntries getEntries() {
        return ENUM_ENTRIES;
    }

    public final String getType() {
        return this.type;
    }

    public static final class Companion {
    }
}
