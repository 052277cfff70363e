/*
 * Restart block of SocialCardView's section methods: re-runs the one chosen by kind with the
 * caller's changed flags.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * The stored changed value is used and the flags passed in as the second argument are ignored. A
 * new instance is needed for each section call site, since the view and kind are fixed at
 * construction.
 */
public final class ContentSectionLambdaB implements Function2 {
    private final SocialCardView view;
    private final int changed;
    private final byte kind;

    public ContentSectionLambdaB(SocialCardView view, int changed, byte kind) {
        this.view = view;
        this.changed = changed;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object composer, Object ignored) {
        Composer c = (Composer) composer;
        // Bit 0 is set on the captured flags before updateChangedFlags adjusts them, and the one
        // flags value goes to whichever render method runs.
        int flags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
        // The kinds map as 0 counts, 1 flips, 2 likes, 3 subtitle and 4 footer. Any other byte,
        // including 5 or a negative value, falls to renderTitle.
        switch (kind) {
            case 0:
                view.renderCounts(c, flags);
                break;
            case 1:
                view.renderFlipsList(c, flags);
                break;
            case 2:
                view.renderLikesList(c, flags);
                break;
            case 3:
                view.renderSubtitle(c, flags);
                break;
            case 4:
                view.renderFooter(c, flags);
                break;
            default:
                view.renderTitle(c, flags);
        }
        return Unit.INSTANCE;
    }
}
