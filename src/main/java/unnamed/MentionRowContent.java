/*
 * Renders one entry of a column list: transform receives a column scope, an item index, a Composer
 * and changed flags, then renders the entry of items at that index. Kind 0 renders Commentary
 * entries, and kind 1 and any other kind render Mention entries. For mentions, the host parsed
 * from the profile URL is combined with the service to form a handle, and a service icon is
 * chosen. Kind 1 treats owner as the SocialCardView and caches a click lambda built from it. Kinds
 * 0 and default, which nothing builds, stand in MentionRowContentUnreachableKinds.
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
            case 1:
                {
                    LazyItemScope columnScope = (LazyItemScope) p1;
                    int index = ((Number) p2).intValue();
                    Composer composerArg = (Composer) p3;
                    int changedFlags = ((Number) p4).intValue();
                    SocialCardView commentCard = (SocialCardView) owner;
                    int flags;
                    if ((changedFlags & 6) == 0) {
                        flags = changedFlags | (!(composerArg).changed(columnScope) ? 2 : changedBit);
                    } else {
                        flags = changedFlags;
                    }
                    if ((changedFlags & 0x30) == 0) {
                        flags |= (composerArg).changed(index) ? 32 : 16;
                    }
                    boolean shouldRender = (flags & 0x93) != 146;
                    int forceFlag = flags & 1;
                    Composer composer = (Composer) composerArg;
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
        }
        throw new IllegalArgumentException();
    }
}
