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

public final class DispatchAction implements ActionHandler3 {
    public final byte kind;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final Object fifth;

    public DispatchAction(Object first, ActionHandler3 fifth, Object second, Object third, Object fourth, byte kind) {
        this.kind = kind;
        this.first = first;
        this.fifth = fifth;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    public DispatchAction(ComposeRenderer renderer, ValueLookup lookup, TextRange range, MediaPlayerState state, ScopeHolder scope) {
        kind = 8;
        second = renderer;
        third = lookup;
        first = range;
        fourth = state;
        fifth = scope;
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
            case 0:
                TextRange value = (TextRange) first;
                OpHolder op = (OpHolder) second;
                ImeOptions imeOptions = (ImeOptions) third;
                ActionHandler4 handler = (ActionHandler4) fourth;
                ActionHandler3 callback = (ActionHandler3) fifth;
                TextFieldState fieldState = (TextFieldState) argument;
                TextInputNode input = op.node;
                fieldState.range = value;
                fieldState.imeOptions = imeOptions;
                fieldState.handler = handler;
                fieldState.callback = callback;
                fieldState.label = input != null ? input.label : null;
                fieldState.hint = input != null ? input.hint : null;
                fieldState.icon = input != null ? (IconData) NodeLocals.read(input, LocalKeys.icon) : null;
                return unit;
            case 1:
                Composer composeHost = (Composer) first;
                Action onActionsClicked = (Action) second;
                WindowFlags prefs = (WindowFlags) third;
                String hostLabel = (String) fourth;
                HostListener listener = (HostListener) fifth;
                BottomSheetHost sheetHost = (BottomSheetHost) argument;
                composeHost.container.addView(composeHost, composeHost.index);
                composeHost.bind(onActionsClicked, prefs, hostLabel, listener);
                return new HostCleanup(composeHost, (byte) 1);
            case 2:
                Context context = (Context) first;
                Object[] formatArgs = new Object[2];
                formatArgs[0] = (String) second;
                Section sectionState = (Section) third;
                FeedSectionLink link = (FeedSectionLink) fourth;
                FeedItem feedItem = (FeedItem) fifth;
                ((ActionItem) argument).getClass();
                String string = context.getString(R.string.franchise_hidden_success_title);
                string.getClass();
                formatArgs[1] = sectionState.getTitleForDisplay();
                String string2 = context.getString(R.string.franchise_hidden_success_subtitle_format, formatArgs);
                string2.getClass();
                ConfirmDialogBuilder dialogBuilder = DialogFactory.create(context, string, string2, 56);
                dialogBuilder.setPositiveButton(R.string.ok_button, new InviteActionLambda(sectionState, link, feedItem, context, (byte) 2));
                ConfirmDialogBuilder.setNegativeButton(dialogBuilder, R.string.undo_button);
                dialogBuilder.show();
                return unit;
            case 3:
                NameStateHolder nameInputHolder = (NameStateHolder) first;
                ComposeBridgeHolder composeBridgeHolder = (ComposeBridgeHolder) second;
                NameStateHolder descriptionInputHolder = (NameStateHolder) third;
                ActionCallback actionCallback = (ActionCallback) fourth;
                String byLine = (String) fifth;
                ComposeScope composeScope = (ComposeScope) argument;
                composeScope.getClass();
                ComposableLambda2 nameComposable = new ComposableLambda2(-1880609283, true, new ComposableContent2(nameInputHolder, composeBridgeHolder, descriptionInputHolder, (byte) 1));
                ComposeScope.addItem(composeScope, "nameInput", nameComposable, 2);
                ComposableLambda2 descriptionComposable = new ComposableLambda2(1612079846, true, new ComposableContent2(descriptionInputHolder, actionCallback, composeBridgeHolder, (byte) 2));
                ComposeScope.addItem(composeScope, "descriptionInput", descriptionComposable, 2);
                ComposableLambda2 avatarComposable = new ComposableLambda2(1267164101, true, new DispatchLambda(composeBridgeHolder, (byte) 4));
                ComposeScope.addItem(composeScope, "userAvatar", avatarComposable, 2);
                ComposableLambda2 byLineComposable = new ComposableLambda2(922248356, true, new ByLineBinder(byLine, (byte) 3));
                ComposeScope.addItem(composeScope, "byLine", byLineComposable, 2);
                return unit;
            case 4:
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
            case 5:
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
            case 6:
                TrackState trackState = (TrackState) first;
                FlowState flowState = (FlowState) second;
                FeedbackResponse feedbackResponse = (FeedbackResponse) third;
                TimeRangeDelegate timeRangeDelegate = (TimeRangeDelegate) fourth;
                BottomSheetState bottomSheetState = (BottomSheetState) fifth;
                float floatValue = ((Float) argument).floatValue();
                SlotState slot = TrackState.findSlot(trackState.pointers);
                if (slot != null) {
                    ChannelHolder channelHolder = (ChannelHolder) trackState.tracker;
                    long time = slot.time;
                    long position = slot.position;
                    ((AxisTracker) channelHolder.xTracker).addPosition(time, Float.intBitsToFloat((int) (position >> 32)));
                    ((AxisTracker) channelHolder.yTracker).addPosition(time, Float.intBitsToFloat((int) (position & 0xFFFFFFFFL)));
                    SlotState merged = ((SlotState) flowState.latest).combine(slot);
                    flowState.latest = merged;
                    float resolved = timeRangeDelegate.toFloat(timeRangeDelegate.project(merged.position));
                    feedbackResponse.value = resolved;
                    bottomSheetState.changed = !AppUtils.isNearZero(resolved - floatValue);
                }
                if (slot == null) {
                    handled = false;
                }
                return handled;
            case 7:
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
            case 8:
                ComposeRenderer renderer = (ComposeRenderer) second;
                ValueLookup valueLookup = (ValueLookup) third;
                TextRange textRange = (TextRange) first;
                MediaPlayerState player = (MediaPlayerState) fourth;
                ScopeHolder scopeHolder = (ScopeHolder) fifth;
                DrawScope2 drawScope = (DrawScope2) argument;
                drawScope.drawContent();
                float alpha = renderer.alpha.get();
                if (alpha != 0.0f) {
                    long selectionEnd = textRange.end;
                    int marker = TimeOut.marker;
                    int offset = valueLookup.mapOffset((int) (selectionEnd >> 32));
                    PlaybackPosition layout = player.currentLayout();
                    Point2 cursorRect = layout != null ? layout.result.cursorRect(offset) : new Point2(0.0f, 0.0f, 0.0f, 0.0f);
                    float thickness = (float) Math.floor(drawScope.toPx(2.0f));
                    if (thickness < 1.0f) {
                        thickness = 1.0f;
                    }
                    float half = thickness / 2.0f;
                    float x = cursorRect.left + half;
                    float maxX = Float.intBitsToFloat((int) (drawScope.drawContext.getSize() >> 32)) - half;
                    if (x > maxX) {
                        x = maxX;
                    }
                    if (!(x < half)) {
                        half = x;
                    }
                    int width = (int) thickness;
                    // odd widths are centred on a half pixel to stay sharp
                    float lineX = width % 2 == 1 ? ((float) Math.floor(half)) + 0.5f : (float) Math.rint(half);
                    float top = cursorRect.top;
                    long start = ((long) Float.floatToRawIntBits(lineX) << 32) | (Float.floatToRawIntBits(top) & 0xFFFFFFFFL);
                    float bottom = cursorRect.bottom;
                    FocusManager.drawLine(drawScope, scopeHolder, start, ((long) Float.floatToRawIntBits(lineX) << 32) | (Float.floatToRawIntBits(bottom) & 0xFFFFFFFFL), thickness, alpha, 432);
                }
                return unit;
            default:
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
}
