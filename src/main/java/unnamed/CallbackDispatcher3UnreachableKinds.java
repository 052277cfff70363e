/*
 * Kind 22 of CallbackDispatcher3 (the comment field's selection change) stays out of the build: it reads the
 * selection range of a Compose TextFieldValue (TextRange, an inline class whose members Java source can't name).
 * The case body stands here verbatim, as it stood in CallbackDispatcher3.invoke.
 */
package unnamed;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.CancellationSignal;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import com.flipboard.branch.BranchLaunchActivity;
import com.google.android.gms.ads.nativead.NativeCustomFormatAd;
import flipboard.activities.AboutActivity;
import flipboard.activities.FlipboardActivity;
import flipboard.gui.board.BoardCreatorView;
import flipboard.gui.board.HomeCarouselActivity;
import flipboard.home.TabletTocActivity;
import flipboard.model.CommentaryResult;
import flipboard.model.FeedItem;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicReference;

final class CallbackDispatcher3UnreachableKinds {
    static Object kind22(Object target, Object value, kotlin.Unit u) {
        SocialCardView socialCardView = (SocialCardView) target;
        TextSelection selection = (TextSelection) value;
        // The card model receives the start of the selection range first, then the comment
        // model gets the full selection plus the current mentions, or null when there is
        // no mention state.
        socialCardView.getCardViewModel().setSelection(selection.range.start);
        MentionInputViewModel mentionInputViewModel = socialCardView.getCommentViewModel();
        MentionState value3 = (MentionState) socialCardView.getCardViewModel().mentionState.getValue();
        Collection mentions = value3 != null ? value3.mentions : null;
        mentionInputViewModel.onSelectionChanged(selection, mentions);
        return u;
    }
}
