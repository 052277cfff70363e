/*
 * Lazy-list item lambda that renders the commentary at a given index with a SocialCardView click
 * action. It first works out Compose change flags for the scope and index, then skips the body
 * when neither changed.
 */
package unnamed;

import androidx.compose.foundation.lazy.LazyItemScope;

import kotlin.jvm.functions.Function4;

import kotlin.jvm.functions.Function1;

import androidx.compose.runtime.Composer;
import kotlin.Unit;

import com.flipboard.data.models.Commentary;

import java.util.List;

public final class CommentaryItemComposable implements Function4 {
    public final List commentaries;
    public final BrandState strings;
    public final SocialCardView handler;

    public CommentaryItemComposable(List commentaries, BrandState strings, SocialCardView handler) {
        this.commentaries = commentaries;
        this.strings = strings;
        this.handler = handler;
    }

    @Override
    public Object invoke(Object scopeArg, Object indexArg, Object composerArg, Object changedArg) {
        LazyItemScope scope = (LazyItemScope) scopeArg;
        int index = ((Number) indexArg).intValue();
        Composer composer = (Composer) composerArg;
        int changed = ((Number) changedArg).intValue();
        int flags;
        // If bits 1 and 2 of changed are both zero, the scope's state is unknown and composer.f
        // decides it: 4 if it changed, 2 if not.
        if ((changed & 6) == 0) {
            flags = (composer.changed(scope) ? 4 : 2) | changed;
        } else {
            flags = changed;
        }
        // The index works the same way in bits 4 and 5: 32 if it changed, 16 if not.
        if ((changed & 0x30) == 0) {
            flags |= composer.changed(index) ? 32 : 16;
        }

        // Mask 0x93 keeps bits 0, 1, 4 and 7. A result of 146 (0x92) means the scope and index are
        // both unchanged and bit 0 is clear, so rendering may be skipped.
        boolean shouldRender = (flags & 0x93) != 146;
        Composer composerImpl = composer;
        if (composerImpl.shouldExecute(shouldRender, flags & 1)) {
            Commentary commentary = (Commentary) this.commentaries.get(index);
            composerImpl.startReplaceGroup(-72326549);
            String label = this.strings.label;
            SocialCardView handler = this.handler;
            boolean handlerChanged = composerImpl.changedInstance(handler);
            Object remembered = composerImpl.rememberedValue();
            // The SocialCardAction is reused across recompositions. It is rebuilt only when the
            // handler changed or nothing is remembered yet.
            if (handlerChanged || remembered == Composer.Companion.getEmpty()) {
                remembered = new SocialCardAction(handler, (byte) 1);
                composerImpl.updateRememberedValue(remembered);
            }
            CommentRows.renderCommentary(commentary, label, (Function1) remembered, composerImpl, 0);
            composerImpl.endReplaceGroup();
        } else {
            // Q skips the group's content when N reports that no work is needed.
            composerImpl.skipToGroupEnd();
        }

        return Unit.INSTANCE;
    }
}
