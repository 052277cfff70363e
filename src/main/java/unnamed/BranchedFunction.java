/*
 * Packs many small callbacks into one ActionHandler3. The type byte picks a branch in invoke, owner
 * and target carry that branch's two captured objects, and the argument is cast per branch too.
 * The branches build a section header subtitle, place layout items, compute a text selection
 * outline and layered decorations, register state children or listeners, and attach content to a
 * lifecycle. Most branches return kotlin.Unit.INSTANCE; the registration branches return a
 * disposable, and the request branches return the delegate's result.
 */
package unnamed;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.Path;
import android.os.Looper;
import android.view.View;

import com.flipboard.data.models.ValidSectionLink;

import flipboard.app.R;
import flipboard.activities.FlipboardActivity;
import flipboard.gui.board.HomeCarouselActivity;
import flipboard.model.CommentaryResult;
import flipboard.model.Metric;
import flipboard.model.UserCommsItem;

import java.util.Iterator;
import java.util.List;

public final class BranchedFunction implements ActionHandler3 {
    public final byte type;
    public final Object owner;
    public final Object target;

    // The branch is chosen by the type given at construction.
    @Override
    public final Object invoke(Object obj) {
        // Types other than 0, 1, 4, 8, 9 and 16 are library code (BranchedFunctionLibraryKinds). Every branch
        // casts owner, target and the argument, and throws ClassCastException if they are of other
        // types.
        switch (this.type) {
            case 0:
                String str = (String) this.owner;
                SectionContentGuideController sectionContentGuideController = (SectionContentGuideController) this.target;
                Context context = sectionContentGuideController.activity;
                CommentaryResult commentaryResult = (CommentaryResult) obj;
                commentaryResult.getClass();
                // Only the first metric typed "follower" is formatted, even if more match.
                String followerText = null;
                Iterable profileMetrics = commentaryResult.getProfileMetrics();
                if (profileMetrics != null) {
                    Iterator iterator = profileMetrics.iterator();
                    Metric followerMetric = null;
                    while (iterator.hasNext()) {
                        Metric metric = (Metric) iterator.next();
                        if (GsonHelper.equalsNullable(metric.getType(), "follower")) {
                            followerMetric = metric;
                            break;
                        }
                    }
                    if (followerMetric != null) {
                        followerText = AppUtils.formatFollowerCount(context, followerMetric);
                    }
                }
                if (followerText != null) {
                    // With follower text and a non-blank str, the result is the follower text,
                    // then the separator string, then str. A blank or null str is replaced by the
                    // follower text, and with no follower metric str stays as given, possibly
                    // null.
                    if (str != null && !kotlin.text.StringsKt.isBlank(str)) {
                        str = followerText + context.getString(R.string.attribution_inline_activity_separator) + str;
                    } else {
                        str = followerText;
                    }
                }
                // Posting to headerView runs the header update from that view's message queue, not
                // inside this call.
                final String description = str; sectionContentGuideController.headerView.post(() -> sectionContentGuideController.headerView.setDescription(description));
                return kotlin.Unit.INSTANCE;
            case 1:
                ((Action) this.owner).invoke();
                // The owner action runs before the commentary item's focus is cleared.
                ((androidx.compose.ui.focus.FocusManager) this.target).clearFocus(false);
                return kotlin.Unit.INSTANCE;
            case 4:
                Action action = (Action) this.owner;
                Action action2 = (Action) this.target;
                Closable closable = (Closable) obj;
                action.invoke();
                // action always runs. The closable is closed when there is no action2 or when it
                // returns true, so a null action2 means always close.
                if (action2 == null || ((Boolean) action2.invoke()).booleanValue()) {
                    closable.close();
                }
                return kotlin.Unit.INSTANCE;
            case 8:
                View screenHost = (View) this.owner;
                Section sectionState3 = (Section) this.target;
                boolean booleanValue = (Boolean) obj;
                FlipboardActivity activity = ToastUtils.activityOf(screenHost);
                // Only a true argument with a non-null display title shows the
                // "add_magazine_to_home" item; otherwise nothing happens.
                if (booleanValue) {
                    String magazineTitle = sectionState3.getTitleForDisplay();
                    if (magazineTitle != null) {
                        UserCommsDisplay.INSTANCE.showItemByEvent("add_magazine_to_home", null, new ActionDispatcher5(activity, magazineTitle, sectionState3, "layout_nav_bar", (byte) 13));
                    }
                }
                return kotlin.Unit.INSTANCE;
            case 9:
                TopicSpacePage topicSpacePage = (TopicSpacePage) this.owner;
                List list = (List) this.target;
                ValidSectionLink validSectionLink = (ValidSectionLink) obj;
                AppSessionManager appSessionManager = AppSessionManager.instance;
                appSessionManager.getClass();
                // The link is resolved to a section of the current account before that section is
                // opened with the given list.
                TopicSpacePage.loadSection(topicSpacePage, appSessionManager.getCurrentAccount().findSection(validSectionLink.remoteId), true, true, false, null, list);
                return kotlin.Unit.INSTANCE;
            case 16:
                HomeCarouselActivity homeCarouselActivity = (HomeCarouselActivity) this.owner;
                View view = (View) this.target;
                UserCommsItem userCommsItem = (UserCommsItem) obj;
                userCommsItem.getClass();
                String title = userCommsItem.getTitle();
                // With no last subscription or no display title, the empty string is formatted
                // into the item title.
                String subscriptionTitle = "";
                Section sectionState32 = UserCommsDisplay.lastSubscription;
                if (sectionState32 != null) {
                    String titleForDisplay = sectionState32.getTitleForDisplay();
                    if (titleForDisplay != null) {
                        subscriptionTitle = titleForDisplay;
                    }
                }
                UserCommsDisplay.INSTANCE.display(userCommsItem, homeCarouselActivity, view, userCommsItem.getAcceptButtonAction() != null ? userCommsItem.getAcceptButtonAction().getValue() : null, UserCommsDisplay.INSTANCE.formatString(title, subscriptionTitle), userCommsItem.getDescription(), null, null, null);
                return kotlin.Unit.INSTANCE;
            default:
                throw new IllegalStateException("BranchedFunction kind " + this.type);
        }
    }

    /**
     * General constructor: type selects the apply branch, and owner and target must match the
     * types that branch casts to.
     */
    public BranchedFunction(Object owner, Object target, byte type) {
        this.type = type;
        this.owner = owner;
        this.target = target;
    }
}
