/*
 * Dispatches one single-argument callback interface to one of twenty-nine behaviours chosen by the
 * kind byte. Each branch casts the fixed target, and the invoke argument, to the types that branch
 * needs. Most branches perform a side effect and return the shared unit instance. Others return a
 * computed value such as a formatted string, a lazily built cache, a pixel size or a recorded draw
 * result. The branches share no state beyond the two final fields, so a given dispatcher always
 * runs the same branch. A target of the wrong type fails with ClassCastException at that branch's
 * first cast.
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
import androidx.compose.ui.unit.Density;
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

public final class CallbackDispatcher3 implements ActionHandler3 {
    /**
     * Receiver that every branch casts to its own expected type; it is never reassigned, so one
     * dispatcher always acts on the same object.
     */
    public final Object target;

    /**
     * Constructor used only for branch 0: it fixes kind at 0 and keeps the text view, while the
     * activity argument is not stored anywhere.
     */
    public CallbackDispatcher3(TextView textView, AboutActivity aboutActivity) {
        this.kind = 0;
        this.target = textView;
    }

    /**
     * General constructor; kind selects the switch branch, and any value outside 0 to 27,
     * negatives included, falls through to the default branch, which treats target as a native
     * custom-format ad.
     */
    public CallbackDispatcher3(Object target, byte kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Branch selector read on every invoke; being final, the behaviour of an instance can never
     * change after construction.
     */
    public final byte kind;

    @Override
    public final Object invoke(Object value) {
        // Shared unit result returned by every branch that exists only for its side effect.
        kotlin.Unit u = kotlin.Unit.INSTANCE;
        switch (kind) {
            case 0: {
                TextView textView = (TextView) target;
                // reading the static field makes sure AboutActivity is initialised
                int initMarker = AboutActivity.initMarker;
                // GONE removes the view from layout entirely rather than leaving blank space; the
                // invoke argument is ignored.
                textView.setVisibility(View.GONE);
                return u;
            }
            case 4: {
                Map map = (Map) target;
                CommentaryResult commentaryResult3 = (CommentaryResult) value;
                // Commentary results are merged into feed items found by id in the target map;
                // logging happens only while the section logger is enabled.
                FlipLogger sectionLog4 = SectionLog.sectionLog;
                boolean enabled = sectionLog4.enabled;
                String name = sectionLog4.name;
                if (enabled) {
                    // The tag is the bare app tag for the root logger, otherwise the app tag, then
                    // ": ", then the logger name.
                    Log.d(sectionLog4 == FlipLogger.ROOT ? FlipLogger.APP_TAG : FlipLogger.APP_TAG + ": " + name, "result " + commentaryResult3.getItems());
                }
                // A single timestamp is taken before the loop, so every item in this batch gets an
                // expiry relative to the same instant.
                long currentTimeMillis = System.currentTimeMillis();
                for (CommentaryResult.Item commentary : (List<CommentaryResult.Item>) commentaryResult3.getItems()) {
                    FeedItem feedItem = (FeedItem) map.get(commentary.getId());
                    // Ids that are absent from the map are only logged; no feed item is created
                    // for them.
                    if (feedItem == null) {
                        if (sectionLog4.enabled) {
                            String tag = sectionLog4 == FlipLogger.ROOT ? FlipLogger.APP_TAG : FlipLogger.APP_TAG + ": " + name;
                            Log.d(tag, "null item for " + commentary.getId());
                        }
                    } else {
                        // Expiry is now plus the ttl in seconds converted to milliseconds, with
                        // the widening to long done before the multiply so a large ttl cannot
                        // overflow int arithmetic; for example, ttl 300 at now 1,000,000 gives
                        // 1,300,000.
                        feedItem.setActivity(commentary, ((long) commentary.getTtl()) * 1000 + currentTimeMillis);
                    }
                }
                return u;
            }
            case 12: {
                ((ListingRenderer) target).render((Density) value);
                return u;
            }
            case 15: {
                BoardCreatorView boardCreatorView = (BoardCreatorView) target;
                // Starts board creation on the stored view; the argument is ignored.
                boardCreatorView.createBoard();
                return u;
            }
            case 17: {
                BranchLaunchActivity branchLaunchActivity = (BranchLaunchActivity) target;
                DeepLinkProperties branchDeepLink = (DeepLinkProperties) value;
                // The link handler must be set by now; when it is not, throwUninitialized is
                // called for branchHelper, and a NullPointerException follows if that call
                // returns.
                if (branchLaunchActivity.branchProvider == null) {
                    GsonHelper.throwUninitialized("branchProvider");
                    throw null;
                }
                // A null deep link still launches the next screen, just with null data.
                String data = branchDeepLink != null ? branchDeepLink.getUrl() : null;
                AppSessionManager instance = AppSessionManager.instance;
                Intent intent;
                // The destination depends on the session's toc mode, either the home carousel
                // intent or the default toc factory, and both are tagged with the same source
                // string.
                if (instance.getTocMode() == HomeLayout.HOME_CAROUSEL) {
                    intent = ProtocolCodec.createHomeCarouselIntent$default(branchLaunchActivity, "branch_deep_link", null, data, 4);
                } else {
                    intent = TocIntentFactory.create(TabletTocActivity.DEFAULT_FACTORY, branchLaunchActivity, "branch_deep_link", (String) null, (String) null, data, 12);
                }
                branchLaunchActivity.startActivity(intent);
                // The launching activity finishes right after starting the target, so it does not
                // stay in the back stack.
                branchLaunchActivity.finish();
                return u;
            }
            case 21: {
                Density density = (Density) target;
                // Returns 40dp converted to pixels at the target density.
                return density.getDensity() * 40.0F;
            }
            case 23: {
                FeedHeaderViewHolder feedHeaderViewHolder = (FeedHeaderViewHolder) target;
                String url = (String) value;
                // The contributors dialog opens only for a session that is not logged in and only
                // for the exact string "contributors"; every other value does nothing.
                if (AppSessionManager.instance.isLoggedOut() && url.equals("contributors")) {
                    SectionItemActions contributorsInfo = (SectionItemActions) feedHeaderViewHolder.listener;
                    FlipboardActivity context = contributorsInfo.activity;
                    CommunityGroupUtils.showContributorsDialog(contributorsInfo.section, context, "layout");
                }
                return u;
            }
            default: {
                NativeCustomFormatAd ad = (NativeCustomFormatAd) target;
                String assetName = (String) value;
                // Default branch for every kind not listed above, formatting as "name : text"; for
                // example, asset "Headline" gives "Headline : " followed by the ad's text for that
                // asset.
                return assetName + " : " + ad.getText(assetName);
            }
        }
    }
}
