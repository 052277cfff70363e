package unnamed;

import com.flipboard.data.models.Commentary;

import kotlin.Unit;

/**
 * Menu action on a comment of a CommentThreadController; kind 0 removes, 1 blocks the author,
 * 2 mutes the author, 3 reports. Each marks the comment as selected and raises the state that
 * the screen turns into its confirmation.
 */
public final class ThrowingConsumerOption implements ActionHandler3 {
    public final CommentThreadController controller;
    public final int kind;

    public ThrowingConsumerOption(CommentThreadController controller, int kind) {
        this.controller = controller;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object comment) {
        controller.setSelectedComment((Commentary) comment);
        switch (kind) {
            case 0:
                controller.setHasPendingEdit(true);
                break;
            case 1:
                controller.setLastComment((Commentary) comment);
                break;
            case 2:
                controller.isMuted().setValue(true);
                break;
            default:
                controller.isFlagged().setValue(true);
                break;
        }
        return Unit.INSTANCE;
    }
}
