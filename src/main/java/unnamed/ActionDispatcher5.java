/*
 * Runs one of thirteen unrelated callbacks, chosen by the byte kind fixed at construction, on four
 * captured objects whose types depend on that kind. invoke casts the captured slots and its
 * argument to the types the branch expects, then runs that branch. The branches start comment
 * compose, start a session while buffering, build filter sheet sections, dispatch feed actions,
 * step drag and animation state, bind a writer, resolve mention taps, or display user-comms items.
 * Each kind must be built with the matching slot order, or invoke fails with a ClassCastException.
 * Most branches return Unit.INSTANCE, but kinds 1, 3 and 9 can return other values.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import kotlin.jvm.internal.Ref;
import androidx.compose.foundation.lazy.LazyListScope;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import androidx.compose.runtime.MutableState;

import android.content.Context;
import androidx.compose.ui.text.AnnotatedString;
import android.view.View;

import com.flipboard.composeBridge.ComposeBridgeActivity;
import com.flipboard.data.models.Mention;

import flipboard.activities.FlipboardActivity;
import flipboard.model.FeedItem;
import flipboard.model.FlapObjectResult;
import flipboard.model.UserCommsItem;

import java.util.ArrayList;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;

public final class ActionDispatcher5 implements ActionHandler3 {
    /**
     * Selects the branch in invoke. Values 0 to 12 have their own case, and any other value takes
     * the default branch, which reads the slots as activity, string, section state and string.
     */
    public final byte kind;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;

    /**
     * Generic form: the objects fill first to fourth in argument order, and the kind comes last.
     */
    public ActionDispatcher5(Object first, Object second, Object third, Object fourth, byte kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    /**
     * Fixed to kind 11. The filter goes into third and the first handler into second, which
     * matches the casts in case 11.
     */
    public ActionDispatcher5(AnnotatedString annotatedString, ReplyInput replyInput, ActionHandler3 actionHandler3, ActionHandler3 actionHandler32) {
        this.kind = (byte) 11;
        this.first = annotatedString;
        this.third = replyInput;
        this.second = actionHandler3;
        this.fourth = actionHandler32;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                // The argument is a Boolean. Compose starts only on true, with the flag forced to
                // true; false does nothing and falls through to Unit.
                if (((Boolean) obj).booleanValue()) {
                    ((CommentThreadController) this.first).startCompose((ComposeBridgeActivity) this.second, (ReplyInput) this.third, true, (Action) this.fourth);
                    break;
                }
                break;
            case 2:
                Iterable<PendingChange> iterable = (List<PendingChange>) first;
                CustomFeedEditor customFeedEditor = (CustomFeedEditor) second;
                SortOption sortOption = (SortOption) third;
                ActionHandler3 actionHandler3 = (ActionHandler3) fourth;
                ((LazyListScope) obj).getClass();
                // Added before the filter sections, so the ranking item always comes first in the
                // sheet.
                ((LazyListScope) obj).item("rankingSelectionItem", null, (Function3) ComposableLambdaKt.composableLambdaInstance(-1009537186, true, new SortOptionBlock(customFeedEditor, 0, sortOption, actionHandler3, (byte) 0)));
                ArrayList<PendingChange> arrayList = new ArrayList<>();
                // First pass keeps inclusive items; the second pass below keeps exclusive ones.
                for (Object next : iterable) {
                    PendingChange filterItem = (PendingChange) next;
                    if (filterItem.getMode() == FilterMode.Inclusive) {
                        arrayList.add(filterItem);
                    }
                }
                // An empty group adds no section at all, header included. ChoiceHandler kind 2
                // here and 3 below tell the two sections apart.
                if (!arrayList.isEmpty()) {
                    SectionLists.filterSection((LazyListScope) obj, "Show me content with:", arrayList, false, true, null, new ChoiceHandler(actionHandler3, (byte) 2), null, 128);
                }
                ArrayList<PendingChange> arrayList2 = new ArrayList<>();
                // Second pass over the same list for exclusive items, so the source must be
                // iterable twice.
                for (Object next2 : iterable) {
                    PendingChange filterItem2 = (PendingChange) next2;
                    if (filterItem2.getMode() == FilterMode.Exclusive) {
                        arrayList2.add(filterItem2);
                    }
                }
                if (!arrayList2.isEmpty()) {
                    SectionLists.filterSection((LazyListScope) obj, "Don't show me content with:", arrayList2, false, true, null, new ChoiceHandler(actionHandler3, (byte) 3), null, 128);
                    break;
                }
                break;
            case 3:
                FlipboardActivity flipboardActivity = (FlipboardActivity) first;
                Section section = (Section) second;
                String navFrom = (String) third;
                ItemMeta itemMeta = ((PostRequest) fourth).meta;
                FeedActionType feedActionType = (FeedActionType) obj;
                // One request, tagged with the captured string, is shared by whichever action
                // branch runs below.
                ActionRequest actionRequest = new ActionRequest(flipboardActivity, section, navFrom, false, 24);
                boolean handled = true;
                switch (feedActionType) {
                    case LIKE:
                        FeedItem feedItem = itemMeta.item;
                        String service = feedItem.getService();
                        // Without a section state the like is silently skipped, but the method
                        // still returns Unit.
                        if (section != null) {
                            SocialHelper.INSTANCE.likeItem(flipboardActivity, section, feedItem, navFrom, null, service, actionRequest.flag);
                        }
                        break;
                    case COMMENT:
                        CommonUtils.launchCommentsActivity(actionRequest, new FeedItemRequest(itemMeta.item, false, 6));
                        break;
                    case FLIP:
                        FeedItem feedItem2 = itemMeta.item;
                        CommonUtils.handleFeedAction(actionRequest, new FlipAction(feedItem2, feedItem2.getTopicName(), 2));
                        break;
                    case SHARE:
                        CommonUtils.launchAction(actionRequest, new ShareItemAction(itemMeta.item));
                        break;
                    case EXTERNAL_REPOST:
                        FeedItem feedItem3 = itemMeta.item;
                        CommonUtils.handleFeedAction(actionRequest, new FlipAction(feedItem3, itemMeta.serviceName, feedItem3.getTopicName()));
                        break;
                    // The BoostRequest keeps the original item, but the social activity id comes
                    // from the flip attribution item when one exists. The fetch runs on the io
                    // scheduler, is observed on the main thread, completes into ActionWrapper, and
                    // the subscription is retained.
                    case MASTODON_BOOST:
                        FeedItem feedItem4 = itemMeta.item;
                        BoostRequest boostRequest = new BoostRequest(feedItem4);
                        FeedItem flipAttributionItem = feedItem4.getFlipAttributionItem();
                        if (flipAttributionItem != null) {
                            feedItem4 = flipAttributionItem;
                        }
                        Observable<FlapObjectResult<Object>> fetchSocialActivity = DeviceUtils.api(AppSessionManager.instance).fetchSocialActivity(feedItem4.getSocialActivityId());
                        fetchSocialActivity.getClass();
                        DeviceUtils.retain(fetchSocialActivity.subscribeOn(SchedulerHolder.io).observeOn(AndroidSchedulers.mainThread()).doOnComplete(new ActionWrapper(boostRequest, actionRequest, (byte) 18)));
                        break;
                    default:
                        // For any other action type, if Errors.fail returns, handled becomes false and
                        // the method returns null instead of Unit.
                        Errors.noWhenBranchMatched();
                        handled = false;
                        break;
                }
                return handled ? Unit.INSTANCE : null;
            case 6:
                FlipboardActivity flipboardActivity2 = (FlipboardActivity) first;
                Section sectionState32 = (Section) second;
                FeedItem feedItem5 = (FeedItem) third;
                ActionDialogHolder actionDialogHolder = (ActionDialogHolder) fourth;
                ((ActionItem) obj).getClass();
                // The action item argument is only null-checked. The feed action is sent with the
                // "layout_overflow" source, and the dialog is dismissed after it.
                CommonUtils.handleFeedAction(new ActionRequest(flipboardActivity2, sectionState32, "layout_overflow", false, 24), new FlipAction(feedItem5, null, 6));
                actionDialogHolder.dismiss();
                return Unit.INSTANCE;
            case 7:
                FlipboardActivity flipboardActivity3 = (FlipboardActivity) first;
                Section sectionState33 = (Section) second;
                FeedItem feedItem6 = (FeedItem) third;
                View view = (View) fourth;
                ((ActionItem) obj).getClass();
                String service2 = null;
                // The mask test always holds, so the service is always read from the item.
                if ((2 & 2) != 0) {
                    service2 = feedItem6.getService();
                }
                feedItem6.getClass();
                // As in case 3, the like is skipped when there is no section state.
                if (sectionState33 != null) {
                    SocialHelper.INSTANCE.likeItem(flipboardActivity3, sectionState33, feedItem6, "layout_overflow", view, service2, false);
                }
                return Unit.INSTANCE;
            case 8:
                FlipboardActivity flipboardActivity4 = (FlipboardActivity) first;
                FeedItem feedItem7 = (FeedItem) second;
                Section sectionState34 = (Section) third;
                CharSequence charSequence = (CharSequence) fourth;
                ((ActionItem) obj).getClass();
                FeedItemShowLess.showLessDialog(flipboardActivity4, feedItem7, sectionState34, charSequence, "layout_overflow");
                return Unit.INSTANCE;
            case 11:
                AnnotatedString annotatedString = (AnnotatedString) first;
                ReplyInput replyInput = (ReplyInput) third;
                ActionHandler3 onMention = (ActionHandler3) second;
                ActionHandler3 onOffset = (ActionHandler3) fourth;
                Integer integer = (Integer) obj;
                int intValue = integer;
                // The argument is a text offset; the mention candidates come from the comment
                // filter.
                Iterable list = CollectionsKt.toList(replyInput.items);
                onMention.getClass();
                // The string annotations whose range overlaps the zero-width range at the offset,
                // each with the annotation's value as its item and the original tag.
                List annotations = annotatedString.getStringAnnotations(intValue, intValue);
                AnnotatedString.Range range = (AnnotatedString.Range) CollectionsKt.firstOrNull(annotations);
                // Only the first match counts, and only if its tag is "mention". Its item is then
                // the handle to look up.
                if (range != null && GsonHelper.equalsNullable(range.getTag(), "mention")) {
                    String handle = (String) range.getItem();
                    Object found = null;
                    // Linear search for the first mention whose handle equals that string; later
                    // duplicates are ignored.
                    for (Object next3 : list) {
                        if (GsonHelper.equalsNullable(((Mention) next3).handle, handle)) {
                            found = next3;
                            break;
                        }
                    }
                    Mention mention = (Mention) found;
                    if (mention != null) {
                        // A found mention goes to the first handler, and the fallback handler is
                        // not called.
                        onMention.invoke(mention);
                        break;
                    }
                }
                // Otherwise the original offset goes to the fallback handler if one was given. A
                // null fallback means the tap does nothing.
                if (onOffset != null) {
                    onOffset.invoke(integer);
                    break;
                }
                break;
            case 12:
                Context context = (Context) first;
                View view2 = (View) second;
                Function2 suspendFunction2 = (Function2) third;
                Function0 action2 = (Function0) fourth;
                UserCommsItem userCommsItem = (UserCommsItem) obj;
                userCommsItem.getClass();
                UserCommsDisplay.display(userCommsItem, context, view2, userCommsItem.getAcceptButtonAction() != null ? userCommsItem.getAcceptButtonAction().getValue() : null, userCommsItem.getTitle(), userCommsItem.getDescription(), suspendFunction2, action2, null);
                break;
            default:
                FlipboardActivity flipboardActivity5 = (FlipboardActivity) first;
                String formatArg = (String) second;
                Section sectionState35 = (Section) third;
                String buttonNavFrom = (String) fourth;
                UserCommsItem userCommsItem2 = (UserCommsItem) obj;
                userCommsItem2.getClass();
                // Title and description are both formatted with the captured string. Button
                // handling is built from the section state, the second string and the activity.
                UserCommsDisplay.display(userCommsItem2, flipboardActivity5, null, userCommsItem2.getAcceptButtonAction() != null ? userCommsItem2.getAcceptButtonAction().getValue() : null, UserCommsDisplay.formatString(userCommsItem2.getTitle(), formatArg), UserCommsDisplay.formatString(userCommsItem2.getDescription(), formatArg), new UserCommsHandler(sectionState35, buttonNavFrom, flipboardActivity5), null, null);
                break;
        }
        // Shared result for every branch that breaks out of the switch.
        return Unit.INSTANCE;
    }
}
