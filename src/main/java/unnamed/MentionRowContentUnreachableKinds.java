/*
 * Kinds of MentionRowContent that nothing in the app builds: the commentary row of another comment
 * card (0, its CommentCard and commentary renderer exist nowhere) and the mention row with a bare
 * click callback (default). Left out of the build; the case bodies stand here verbatim, one static
 * method per kind, as they stood in MentionRowContent.transform.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import androidx.compose.runtime.Composer;
import com.flipboard.data.models.Commentary;
import com.flipboard.data.models.Mention;
import flipboard.app.R;
import java.util.List;

final class MentionRowContentUnreachableKinds {
    static void kind0(Object p1, Object p2, Object p3, Object p4) {
        {
            ColumnScope columnScope = (ColumnScope) p1;
            int index = ((Number) p2).intValue();
            Composer composerArg = (Composer) p3;
            int changedFlags = ((Number) p4).intValue();
            CommentCard commentCard = (CommentCard) owner;
            int flags;
            // Bits 1 and 2 (mask 6) describe the scope and bits 4 and 5 (mask 0x30) the
            // index. Each pair is filled in only when the caller left it empty, using 4 or
            // 2 for the scope and 32 or 16 for the index.
            if ((changedFlags & 6) == 0) {
                flags = changedFlags | (!(composerArg).changed(columnScope) ? 2 : changedBit);
            } else {
                flags = changedFlags;
            }
            if ((changedFlags & 0x30) == 0) {
                flags |= (composerArg).changed(index) ? 32 : 16;
            }
            // Skipping needs the masked value 146 = 128 + 16 + 2: scope same, index same,
            // bit 7 set and force clear. For example, changedFlags 128 with both unchanged
            // becomes 146 and may skip. If only the index changed it becomes 162, masks to
            // 130 and renders.
            boolean shouldRender = (flags & 0x93) != 146;
            int forceFlag = flags & 1;
            Composer composer = (Composer) composerArg;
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
                ItemTracker.renderCommentary(item, (Function1) remembered, composer, 0);
                composer.endReplaceGroup();
            } else {
                composer.skipToGroupEnd();
            }
            return done;
        }
    }

    // Same rendering as kind 1, except that owner is passed directly as the Function1
    // click callback instead of a remembered lambda built from a CommentCard.
    static void kinddefault(Object p1, Object p2, Object p3, Object p4) {
        {
            ColumnScope columnScope = (ColumnScope) p1;
            int index = ((Number) p2).intValue();
            Composer composerArg = (Composer) p3;
            int changedFlags = ((Number) p4).intValue();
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
                composer.startReplaceGroup(-1464270361);
                AppSessionManager.COMPANION.getClass();
                String service = mention.service;
                String profileUrl = mention.profileUrl;
                profileUrl.getClass();
                HttpUrl url = null;
                try {
                    HttpUrlBuilder builder = new HttpUrlBuilder((byte) 0);
                    builder.parse(null, profileUrl);
                    url = builder.build();
                } catch (IllegalArgumentException ignored) {}
                // The handle and icon are computed inline with the same rules as kind 1: a
                // parse failure gives a null host, and only "activity" gets an icon.
                ItemTracker.renderMention(mention, 0L, AppSessionManager.formatHandle(service, url != null ? url.host : null),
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
