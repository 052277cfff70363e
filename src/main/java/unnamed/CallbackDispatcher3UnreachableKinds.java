/*
 * Kinds of CallbackDispatcher3 left out of the build (0, 12 and 21 are back in the class). They can't be built:
 * 9 and 10 are Compose's own lambdas over a semantics node (its config, its state-description text), library
 * internals; 15 calls a BoardCreatorView.createBoard that exists nowhere, and the creator page makes boards through
 * its row selection (BoardSelectionHandler), so what a second entry would do can't be told; 22 reads a text field
 * value's selection range, a Compose inline-class member Java can't name, and sets a selection and mention state
 * CommentThreadController doesn't have (SocialCardContent already hands the comment field's value to
 * onSelectionChanged). The case bodies stand here verbatim, one static method per kind, as they stood in
 * CallbackDispatcher3.invoke.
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
    static Object kind9(Object target, Object value, UnitValue u) {
        // Returns the observed source's verdict on the entry's config.
        return ((ObservedSource) target).matches(((NodeEntry) value).config);
    }

    static Object kind10(Object target, Object value, UnitValue u) {
        Resources resources = (Resources) target;
        // Returns the text NodeText.describe builds for the entry using the target's
        // resources.
        return NodeText.describe((NodeEntry) value, resources);
    }

    static Object kind15(Object target, Object value, kotlin.Unit u) {
        BoardCreatorView boardCreatorView = (BoardCreatorView) target;
        // Starts board creation on the stored view; the argument is ignored.
        boardCreatorView.createBoard();
        return u;
    }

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
