/*
 * Kinds of CallbackDispatcher3 that nothing in the tree builds (0 the About screen with its own
 * constructor, 9 source match, 10 node text, 12 listing render, 15 a board-creation call that
 * BoardCreatorView lacks, 21 a 40dp size, 22 a comment selection) and whose classes or members exist nowhere. Left out of the build; the case
 * bodies stand here verbatim, one static method per kind, as they stood in CallbackDispatcher3.invoke.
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

    static Object kind12(Object target, Object value, UnitValue u) {
        ((ListingRenderer) target).render((ScreenDensity) value);
        return u;
    }

    static Object kind21(Object target, Object value, UnitValue u) {
        ScreenDensity density = (ScreenDensity) target;
        // Returns 40dp converted to pixels at the target density.
        return density.dpToPx(40.0F);
    }
    /**
     * Constructor used only for branch 0: it fixes kind at 0 and keeps the text view, while the
     * activity argument is not stored anywhere.
     */
    CallbackDispatcher3UnreachableKinds(TextView textView, AboutActivity aboutActivity) {
        this.kind = 0;
        this.target = textView;
    }

    static Object kind0(Object target, Object value, kotlin.Unit u) {
        TextView textView = (TextView) target;
        // reading the static field makes sure AboutActivity is initialised
        int initMarker = AboutActivity.initMarker;
        // GONE removes the view from layout entirely rather than leaving blank space; the
        // invoke argument is ignored.
        textView.setVisibility(View.GONE);
        return u;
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
