/*
 * Lazy-list item lambda that renders the commentary at a given index with a SocialCardView click
 * action. It first works out Compose change flags for the scope and index, then skips the body
 * when neither changed.
 */
package unnamed;

import com.flipboard.data.models.Commentary;

import java.util.List;

public final class CommentaryItemComposable implements h24 {
    public final List commentaries;
    public final BrandState strings;
    public final SocialCardView handler;

    public CommentaryItemComposable(List commentaries, BrandState strings, SocialCardView handler) {
        this.commentaries = commentaries;
        this.strings = strings;
        this.handler = handler;
    }

    @Override
    public Object d(Object scopeArg, Object indexArg, Object composerArg, Object changedArg) {
        yi5 scope = (yi5) scopeArg;
        int index = ((Number) indexArg).intValue();
        yh1 composer = (yh1) composerArg;
        int changed = ((Number) changedArg).intValue();
        int flags;
        // If bits 1 and 2 of changed are both zero, the scope's state is unknown and composer.f
        // decides it: 4 if it changed, 2 if not.
        if ((changed & 6) == 0) {
            flags = (((h44) composer).f(scope) ? 4 : 2) | changed;
        } else {
            flags = changed;
        }
        // The index works the same way in bits 4 and 5: 32 if it changed, 16 if not.
        if ((changed & 0x30) == 0) {
            flags |= ((h44) composer).d(index) ? 32 : 16;
        }

        // Mask 0x93 keeps bits 0, 1, 4 and 7. A result of 146 (0x92) means the scope and index are
        // both unchanged and bit 0 is clear, so rendering may be skipped.
        boolean shouldRender = (flags & 0x93) != 146;
        h44 composerImpl = (h44) composer;
        if (composerImpl.N(flags & 1, shouldRender)) {
            Commentary commentary = (Commentary) this.commentaries.get(index);
            composerImpl.V(-72326549);
            String label = this.strings.label;
            SocialCardView handler = this.handler;
            boolean handlerChanged = composerImpl.h(handler);
            Object remembered = composerImpl.K();
            // The SocialCardAction is reused across recompositions. It is rebuilt only when the
            // handler changed or nothing is remembered yet.
            if (handlerChanged || remembered == xh1.a) {
                remembered = new SocialCardAction(handler, (byte) 1);
                composerImpl.f0(remembered);
            }
            TypeSystemBase.renderCommentary(commentary, label, (s14) remembered, composerImpl, 0);
            composerImpl.p(false);
        } else {
            // Q skips the group's content when N reports that no work is needed.
            composerImpl.Q();
        }

        return q7a.a;
    }
}
