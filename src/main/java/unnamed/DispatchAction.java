/*
 * Packs up to five captured values and a kind code into one single-argument callback, so one class
 * serves several unrelated UI actions. invoke casts the stored objects to the types its kind
 * expects and runs that action. The actions are building the items of a name and description form,
 * confirming a hidden franchise, handling title focus, offering off-topic choices, composing a
 * flip, or handling a tap on laid-out text. Each branch returns Unit, and a kind whose stored
 * values have other types fails with ClassCastException.
 */
package unnamed;

import androidx.compose.runtime.State;

import androidx.compose.runtime.MutableState;

import androidx.compose.runtime.Composer;
import androidx.compose.foundation.lazy.LazyListScope;
import androidx.compose.ui.focus.FocusManager;
import androidx.compose.ui.focus.FocusRequester;
import androidx.compose.ui.focus.FocusState;
import androidx.compose.ui.platform.SoftwareKeyboardController;

import android.content.Context;

import flipboard.activities.FlipboardActivity;
import flipboard.app.R;
import flipboard.model.FeedItem;
import flipboard.model.FeedSectionLink;

import java.util.ArrayList;
import java.util.LinkedHashSet;

import kotlin.Unit;

public final class DispatchAction implements ActionHandler3 {
    /**
     * Chooses the branch in invoke; any kind without its own case, including 0, falls to the
     * tap-handling default.
     */
    public final byte kind;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final Object fifth;

    /**
     * Stores the same fields as the other constructor, but takes the callback second and keeps it
     * in fifth, where the focus and tap branches read it as an ActionHandler3.
     */
    public DispatchAction(Object first, ActionHandler3 fifth, Object second, Object third, Object fourth, byte kind) {
        this.kind = kind;
        this.first = first;
        this.fifth = fifth;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    public DispatchAction(Object first, Object second, Object third, Object fourth, Object fifth, byte kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
    }

    @Override
    public final Object invoke(Object argument) {
        // kind selects which of the bundled callbacks runs
        byte kind = this.kind;
        boolean handled = true;
        Unit unit = Unit.INSTANCE;
        Object fourth = this.fourth;
        Object third = this.third;
        Object second = this.second;
        Object fifth = this.fifth;
        Object first = this.first;
        switch (kind) {
            case 3:
                FocusRequester nameInputHolder = (FocusRequester) first;
                ComposeBridgeHolder composeBridgeHolder = (ComposeBridgeHolder) second;
                FocusRequester descriptionInputHolder = (FocusRequester) third;
                SoftwareKeyboardController actionCallback = (SoftwareKeyboardController) fourth;
                String byLine = (String) fifth;
                LazyListScope composeScope = (LazyListScope) argument;
                composeScope.getClass();
                // The four items are added in order under the fixed keys nameInput,
                // descriptionInput, userAvatar and byLine; the name item gets both focus
                // requesters and the bridge holder, and the description item gets the keyboard
                // controller.
                ComposableLambda2 nameComposable = new ComposableLambda2(-1880609283, true, new ComposableContent2(nameInputHolder, composeBridgeHolder, descriptionInputHolder, (byte) 1));
                composeScope.item("nameInput", null, nameComposable);
                ComposableLambda2 descriptionComposable = new ComposableLambda2(1612079846, true, new ComposableContent2(descriptionInputHolder, actionCallback, composeBridgeHolder, (byte) 2));
                composeScope.item("descriptionInput", null, descriptionComposable);
                ComposableLambda2 avatarComposable = new ComposableLambda2(1267164101, true, new DispatchLambda(composeBridgeHolder, (byte) 4));
                composeScope.item("userAvatar", null, avatarComposable);
                ComposableLambda2 byLineComposable = new ComposableLambda2(922248356, true, new ByLineBinder(byLine, (byte) 3));
                composeScope.item("byLine", null, byLineComposable);
                return unit;
            case 2:
                Context context = (Context) first;
                Object[] formatArgs = new Object[2];
                formatArgs[0] = (String) second;
                Section sectionState = (Section) third;
                FeedSectionLink link = (FeedSectionLink) fourth;
                FeedItem feedItem = (FeedItem) fifth;
                ((ActionItem) argument).getClass();
                // The title has no arguments; the subtitle format takes the second value and the
                // section's display title, in that order.
                String string = context.getString(R.string.franchise_hidden_success_title);
                string.getClass();
                formatArgs[1] = sectionState.getTitleForDisplay();
                String string2 = context.getString(R.string.franchise_hidden_success_subtitle_format, formatArgs);
                string2.getClass();
                // OK runs InviteActionLambda with the section, link, item and context; Undo is
                // added as a secondary button, and no handler is passed for it here.
                ConfirmDialogBuilder dialogBuilder = BaseEncoder.createConfirmDialog(context, string, string2, 56);
                dialogBuilder.setPrimaryButton(R.string.ok_button, new InviteActionLambda(sectionState, link, feedItem, context, (byte) 2));
                ConfirmDialogBuilder.addSecondaryButton(dialogBuilder, R.string.undo_button);
                dialogBuilder.show();
                return unit;
            case 4:
                TitleEditState viewState = (TitleEditState) first;
                ActionHandler3 onTitleFocused = (ActionHandler3) fifth;
                String titleText = (String) second;
                Action onTitleFinished = (Action) third;
                FocusManager commentaryView = (FocusManager) fourth;
                FocusState view = (FocusState) argument;
                view.getClass();
                // Gaining focus switches to EditTitle only when the mode is not already EditTitle,
                // so the callback does not repeat.
                if (view.getHasFocus() && viewState.focusMode != TitleFocusMode.EditTitle) {
                    onTitleFocused.invoke(TitleFocusMode.EditTitle);
                }
                // Losing focus with non-empty text commits the title, clears focus without forcing
                // it and returns to Default; with empty text the mode is left unchanged.
                if (titleText.length() > 0 && !view.getHasFocus()) {
                    onTitleFinished.invoke();
                    commentaryView.clearFocus(false);
                    onTitleFocused.invoke(TitleFocusMode.Default);
                }
                return unit;
            case 5:
                FlipboardActivity activity = (FlipboardActivity) first;
                FeedItem item = (FeedItem) second;
                Section sectionState3 = (Section) third;
                String origin = (String) fourth;
                ArrayList topics = (ArrayList) fifth;
                ((ActionItem) argument).getClass();
                // The same set is passed to every option handler and to the done listener;
                // LinkedHashSet keeps insertion order.
                LinkedHashSet linkedHashSet = new LinkedHashSet();
                activity.getClass();
                ActionDialogHolder actionDialogHolder = new ActionDialogHolder(activity);
                actionDialogHolder.setTitleRes(R.string.how_is_this_off_topic);
                for (Object obj : topics) {
                    TopicItem topicItem = (TopicItem) obj;
                    String string3 = activity.getString(R.string.this_story_wrong_topic_format, topicItem.name);
                    string3.getClass();
                    // Each topic becomes one option, labeled with its name in the wrong-topic
                    // format and handled by its own ActionHandler4.
                    ActionDialogHolder.addOption(actionDialogHolder, string3, null, 0, null, null, new ActionHandler4(activity, linkedHashSet, topicItem, (byte) 15), 510);
                }
                actionDialogHolder.setOnDone(new MultiActionClickListener(linkedHashSet, item, sectionState3, origin, actionDialogHolder));
                actionDialogHolder.show();
                return unit;
            case 7:
                Context context2 = (Context) first;
                String primaryText = (String) second;
                Section sectionState4 = (Section) third;
                String originText = (String) fourth;
                String extraText = (String) fifth;
                FlagResult flagResult = (FlagResult) argument;
                flagResult.getClass();
                // The flip composer opens only when the flag result is enabled; otherwise the
                // branch does nothing.
                if (flagResult.enabled) {
                    SocialHelper.composeFlipItem(context2, primaryText, sectionState4, originText, extraText);
                }
                return unit;
            default:
                MutableState valueSource = (MutableState) first;
                ActionHandler3 commentCallback = (ActionHandler3) fifth;
                Action replyCallback = (Action) second;
                MutableState maxIndexProvider = (MutableState) third;
                MutableState stateHolder = (MutableState) fourth;
                TapOffset tapOffset = (TapOffset) argument;
                // Without a layout snapshot there is nothing to hit-test, so the tap is ignored.
                LayoutSnapshot snapshot = (LayoutSnapshot) valueSource.getValue();
                if (snapshot != null) {
                    long packed = tapOffset.packed;
                    // Example: with maxIndexProvider holding 3, a tap at index 1 calls
                    // commentCallback with 1, while a tap at index 5 calls replyCallback, or flips
                    // the boolean in stateHolder when replyCallback is null.
                    int index = snapshot.layout.indexAt(packed);
                    if (index < ((Number) maxIndexProvider.getValue()).intValue()) {
                        // Below the limit, a null commentCallback means the tap does nothing.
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
}
