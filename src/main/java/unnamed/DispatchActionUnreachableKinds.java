/*
 * Kinds of DispatchAction that nothing in the tree builds and whose classes exist nowhere: 1
 * (bottom-sheet host binding: HostListener/BottomSheetHost), 4 (title input focus: TitleEditState/TitleInputView),
 * 5 (off-topic dialog: TopicItem), 7 (flip compose on FlagResult) and the default (comment tap
 * offsets: LayoutSnapshot/TapOffset). Left out of the build; the case bodies stand here verbatim,
 * one static method per kind, as they stood in invoke.
 */
package unnamed;

import androidx.compose.runtime.State;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.Composer;
import android.content.Context;
import flipboard.activities.FlipboardActivity;
import flipboard.app.R;
import flipboard.model.FeedItem;
import flipboard.model.FeedSectionLink;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import kotlin.Unit;

final class DispatchActionUnreachableKinds {
    public DispatchAction(Object first, ActionHandler3 fifth, Object second, Object third, Object fourth, byte kind) {
        this.kind = kind;
        this.first = first;
        this.fifth = fifth;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    static void kind1(Object first, Object second, Object third, Object fourth, Object fifth, Object argument, Unit unit, boolean handled) {
        Composer composeHost = (Composer) first;
        Action onActionsClicked = (Action) second;
        WindowFlags prefs = (WindowFlags) third;
        String hostLabel = (String) fourth;
        HostListener listener = (HostListener) fifth;
        BottomSheetHost sheetHost = (BottomSheetHost) argument;
        composeHost.container.addView(composeHost, composeHost.index);
        composeHost.bind(onActionsClicked, prefs, hostLabel, listener);
        return new HostCleanup(composeHost, (byte) 1);
    }

    static void kind4(Object first, Object second, Object third, Object fourth, Object fifth, Object argument, Unit unit, boolean handled) {
        TitleEditState viewState = (TitleEditState) first;
        ActionHandler3 onTitleFocused = (ActionHandler3) fifth;
        String titleText = (String) second;
        Action onTitleFinished = (Action) third;
        CommentaryItem commentaryView = (CommentaryItem) fourth;
        TitleInputView view = (TitleInputView) argument;
        view.getClass();
        if (view.getHasFocus() && viewState.focusMode != TitleFocusMode.EditTitle) {
            onTitleFocused.invoke(TitleFocusMode.EditTitle);
        }
        if (titleText.length() > 0 && !view.getHasFocus()) {
            onTitleFinished.invoke();
            CommentaryItem.clear(commentaryView);
            onTitleFocused.invoke(TitleFocusMode.Default);
        }
        return unit;
    }

    static void kind5(Object first, Object second, Object third, Object fourth, Object fifth, Object argument, Unit unit, boolean handled) {
        FlipboardActivity activity = (FlipboardActivity) first;
        FeedItem item = (FeedItem) second;
        Section sectionState3 = (Section) third;
        String origin = (String) fourth;
        ArrayList topics = (ArrayList) fifth;
        ((ActionItem) argument).getClass();
        LinkedHashSet linkedHashSet = new LinkedHashSet();
        activity.getClass();
        ActionDialogHolder actionDialogHolder = new ActionDialogHolder(activity);
        actionDialogHolder.setTitle(R.string.how_is_this_off_topic);
        for (Object obj : topics) {
            TopicItem topicItem = (TopicItem) obj;
            String string3 = activity.getString(R.string.this_story_wrong_topic_format, topicItem.name);
            string3.getClass();
            ActionDialogHolder.addOption(actionDialogHolder, string3, null, 0, null, null, new ActionHandler4(activity, linkedHashSet, topicItem, (byte) 15), 510);
        }
        actionDialogHolder.setOnDone(new MultiActionClickListener(linkedHashSet, item, sectionState3, origin, actionDialogHolder));
        actionDialogHolder.show();
        return unit;
    }

    static void kind7(Object first, Object second, Object third, Object fourth, Object fifth, Object argument, Unit unit, boolean handled) {
        Context context2 = (Context) first;
        String primaryText = (String) second;
        Section sectionState4 = (Section) third;
        String originText = (String) fourth;
        String extraText = (String) fifth;
        FlagResult flagResult = (FlagResult) argument;
        flagResult.getClass();
        if (flagResult.enabled) {
            SocialHelper.composeFlipItem(context2, primaryText, sectionState4, originText, extraText);
        }
        return unit;
    }

    static void kinddefault(Object first, Object second, Object third, Object fourth, Object fifth, Object argument, Unit unit, boolean handled) {
        MutableState valueSource = (MutableState) first;
        ActionHandler3 commentCallback = (ActionHandler3) fifth;
        Action replyCallback = (Action) second;
        MutableState maxIndexProvider = (MutableState) third;
        MutableState stateHolder = (MutableState) fourth;
        TapOffset tapOffset = (TapOffset) argument;
        LayoutSnapshot snapshot = (LayoutSnapshot) valueSource.getValue();
        if (snapshot != null) {
            long packed = tapOffset.packed;
            int index = snapshot.layout.indexAt(packed);
            if (index < ((Number) maxIndexProvider.getValue()).intValue()) {
                if (commentCallback != null) {
                    commentCallback.invoke(index);
                }
            } else if (replyCallback != null) {
                replyCallback.invoke();
            } else {
                stateHolder.setValue(!((Boolean) stateHolder.getValue()).booleanValue());
            }
        }
        return unit;
    }
}
