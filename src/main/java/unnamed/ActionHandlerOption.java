/*
 * Copies a comment's text to the system clipboard as plain text when its menu entry runs, then
 * returns Unit as Kotlin callers expect.
 */
package unnamed;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import com.flipboard.data.models.Commentary;

import kotlin.Unit;

/** Menu action on a comment that needs a context; kind 17 copies the comment text. */
public final class ActionHandlerOption implements ActionHandler3 {
    public final CommentThreadController controller;
    public final Context context;
    public final int kind;

    public ActionHandlerOption(CommentThreadController controller, Context context, int kind) {
        this.controller = controller;
        this.context = context;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object comment) {
        // The argument must be a Commentary; any other type throws ClassCastException, and null
        // throws NullPointerException.
        String text = ((Commentary) comment).text;
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // The new clip replaces the clipboard's contents; "comment" is only the clip's label, not
        // copied text.
        clipboard.setPrimaryClip(ClipData.newPlainText("comment", text));
        return Unit.INSTANCE;
    }
}
