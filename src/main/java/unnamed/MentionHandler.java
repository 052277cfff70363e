/*
 * Callback that forwards a clicked Mention, together with its stored Commentary, to
 * CommentaryItemView.onMentionClicked and returns Unit.INSTANCE. Both kind values run the same code.
 */
package unnamed;

import kotlin.Unit;

import com.flipboard.data.models.Commentary;
import com.flipboard.data.models.Mention;

public final class MentionHandler implements kotlin.jvm.functions.Function1 {
    public final byte kind;
    public final CommentaryItemView handler;
    public final Commentary commentary;

    public MentionHandler(byte kind, CommentaryItemView handler, Commentary commentary) {
        this.kind = kind;
        this.handler = handler;
        this.commentary = commentary;
    }

    @Override
    public Object invoke(Object value) {
        Unit result = Unit.INSTANCE;
        Commentary commentary = this.commentary;
        CommentaryItemView handler = this.handler;
        Mention mention = (Mention) value;
        switch (this.kind) {
            case 0:
                // getClass() acts as a null check, so a null mention throws NullPointerException
                // before the handler is called.
                mention.getClass();
                handler.openMention(commentary, mention);
                break;
            default:
                mention.getClass();
                handler.openMention(commentary, mention);
        }
        return result;
    }
}
