/*
 * Renders one entry of a column list: transform receives a column scope, an item index, a Composer
 * and changed flags, then renders the entry of items at that index. Kind 0 renders Commentary
 * entries, and kind 1 and any other kind render Mention entries. For mentions, the host parsed
 * from the profile URL is combined with the service to form a handle, and a service icon is
 * chosen. Kind 1 treats owner as the SocialCardView and caches a click lambda built from it. Kind 0
 * treats owner as the SocialCardView too; any other kind takes owner as the click callback.
 */
package unnamed;

import androidx.compose.foundation.lazy.LazyItemScope;

import kotlin.Unit;
import kotlin.jvm.functions.Function4;

import okhttp3.HttpUrl;

import kotlin.jvm.functions.Function1;

import androidx.compose.runtime.Composer;

import com.flipboard.data.models.Commentary;
import com.flipboard.data.models.Mention;

import flipboard.app.R;

import java.util.List;

public final class MentionRowContent implements Function4 {

    /**
     * Selects the branch in transform: 0 for commentary, 1 for card-backed mentions, anything else
     * for mentions with owner as the callback.
     */
    public final byte kind;
    /**
     * Entries indexed by the p2 argument. The index must be in range, or list.get throws.
     */
    public final List items;
    /**
     * A CommentCard for kinds 0 and 1, and the Function1 click callback for every other kind.
     */
    public final Object owner;

    public MentionRowContent(List list, Object obj, byte b) {
        this.kind = b;
        this.items = list;
        this.owner = obj;
    }

    @Override
    public final Object invoke(Object p1, Object p2, Object p3, Object p4) {
        byte b = this.kind;
        Object audienceEventLogger = Composer.Companion.getEmpty();
        Integer noIcon = null;
        Unit done = Unit.INSTANCE;
        Object owner = this.owner;
        List list = this.items;
        // Value ORed in when the column scope differs from the previous call; 2 is used when it is
        // the same.
        int changedBit = 4;
        switch (b) {
            case 0:
                {
                    LazyItemScope columnScope = (LazyItemScope) p1;
                    int index = ((Number) p2).intValue();
                    Composer composer = (Composer) p3;
                    int changedFlags = ((Number) p4).intValue();
                    SocialCardView commentCard = (SocialCardView) owner;
                    int flags;
                    // Bits 1 and 2 (mask 6) describe the scope and bits 4 and 5 (mask 0x30) the
                    // index. Each pair is filled in only when the caller left it empty, using 4 or
                    // 2 for the scope and 32 or 16 for the index.
                    if ((changedFlags & 6) == 0) {
                        flags = changedFlags | (!composer.changed(columnScope) ? 2 : changedBit);
                    } else {
                        flags = changedFlags;
                    }
                    if ((changedFlags & 0x30) == 0) {
                        flags |= composer.changed(index) ? 32 : 16;
                    }
                    // Skipping needs the masked value 146 = 128 + 16 + 2: scope same, index same,
                    // bit 7 set and force clear. For example, changedFlags 128 with both unchanged
                    // becomes 146 and may skip. If only the index changed it becomes 162, masks to
                    // 130 and renders.
                    boolean shouldRender = (flags & 0x93) != 146;
                    int forceFlag = flags & 1;
                    if (composer.shouldExecute(shouldRender, forceFlag)) {
                        Commentary item = (Commentary) list.get(index);
                        composer.startReplaceGroup(944972220);
                        // The CommentItemLambda (byte 0) is rebuilt only when the card instance
                        // changes.
                        boolean changed = composer.changedInstance(commentCard);
                        Object remembered = composer.rememberedValue();
                        if (changed || remembered == audienceEventLogger) {
                            remembered = new CommentItemLambda(commentCard, (byte) 0);
                            composer.updateRememberedValue(remembered);
                        }
                        CommentRows.renderCommentary(item, null, (Function1) remembered, composer, 0);
                        composer.endReplaceGroup();
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return done;
                }
            case 1:
                {
                    LazyItemScope columnScope = (LazyItemScope) p1;
                    int index = ((Number) p2).intValue();
                    Composer composer = (Composer) p3;
                    int changedFlags = ((Number) p4).intValue();
                    SocialCardView commentCard = (SocialCardView) owner;
                    int flags;
                    if ((changedFlags & 6) == 0) {
                        flags = changedFlags | (!composer.changed(columnScope) ? 2 : changedBit);
                    } else {
                        flags = changedFlags;
                    }
                    if ((changedFlags & 0x30) == 0) {
                        flags |= composer.changed(index) ? 32 : 16;
                    }
                    boolean shouldRender = (flags & 0x93) != 146;
                    int forceFlag = flags & 1;
                    if (composer.shouldExecute(shouldRender, forceFlag)) {
                        Mention mention = (Mention) list.get(index);
                        composer.startReplaceGroup(-1514134646);
                        String service = mention.service;
                        String profileUrl = mention.profileUrl;
                        profileUrl.getClass();
                        HttpUrl url = null;
                        // A profile URL that fails to parse throws IllegalArgumentException. The
                        // catch leaves url null, so formatHandle receives a null host. A null
                        // profileUrl fails earlier, at getClass.
                        try {
                            url = HttpUrl.get(profileUrl);
                        } catch (IllegalArgumentException ignored) {}
                        String handle = TextFieldKit.handle(mention, url != null ? url.host() : null);
                        // Only mentions whose service equals "activity" get the fediverse icon;
                        // all others pass null (noIcon).
                        Integer serviceIcon = GsonHelper.areEqual(mention.service, "activity")
                                ? Integer.valueOf(R.drawable.ic_service_fediverse) : noIcon;
                        boolean changed = composer.changedInstance(commentCard);
                        Object remembered = composer.rememberedValue();
                        if (changed || remembered == audienceEventLogger) {
                            // Byte 2 picks the mention variant of CommentItemLambda, which is
                            // cached per card instance like the commentary one.
                            remembered = new CommentItemLambda(commentCard, (byte) 2);
                            composer.updateRememberedValue(remembered);
                        }
                        TextFieldKit.renderMention(mention, 0L, handle, serviceIcon, (Function1) remembered, composer, 6);
                        composer.endReplaceGroup();
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return done;
                }
            // Same rendering as kind 1, except that owner is passed directly as the Function1
            // click callback instead of a remembered lambda built from a CommentCard.
            default:
                {
                    LazyItemScope columnScope = (LazyItemScope) p1;
                    int index = ((Number) p2).intValue();
                    Composer composer = (Composer) p3;
                    int changedFlags = ((Number) p4).intValue();
                    int flags;
                    if ((changedFlags & 6) == 0) {
                        flags = changedFlags | (!composer.changed(columnScope) ? 2 : changedBit);
                    } else {
                        flags = changedFlags;
                    }
                    if ((changedFlags & 0x30) == 0) {
                        flags |= composer.changed(index) ? 32 : 16;
                    }
                    boolean shouldRender = (flags & 0x93) != 146;
                    int forceFlag = flags & 1;
                    if (composer.shouldExecute(shouldRender, forceFlag)) {
                        Mention mention = (Mention) list.get(index);
                        composer.startReplaceGroup(-1464270361);
                        String service = mention.service;
                        String profileUrl = mention.profileUrl;
                        profileUrl.getClass();
                        HttpUrl url = null;
                        try {
                            url = HttpUrl.get(profileUrl);
                        } catch (IllegalArgumentException ignored) {}
                        // The handle and icon are computed inline with the same rules as kind 1: a
                        // parse failure gives a null host, and only "activity" gets an icon.
                        TextFieldKit.renderMention(mention, 0L, TextFieldKit.handle(mention, url != null ? url.host() : null),
                                GsonHelper.areEqual(mention.service, "activity") ? Integer.valueOf(R.drawable.ic_service_fediverse)
                                : noIcon, (Function1) owner, composer, 6);
                        composer.endReplaceGroup();
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return done;
                }
        }
    }
}
