/*
 * Library code that the original build merged into DispatchAction: Compose's text-field semantics
 * update (kind 0), a pointer velocity-tracker step (kind 6), the text cursor drawing (kind 8,
 * with its constructor) and the popup's show-and-dispose effect (kind 1: WindowFlags is this tree's
 * PopupProperties). Left out of the build: it needs those libraries' internals and nothing
 * compiled in the app builds these kinds. The case bodies stand here verbatim, one static method
 * per kind returning what DispatchAction.invoke returned, as they stood there; the constructor
 * bears this class's name.
 */
package unnamed;

import androidx.compose.runtime.State;
import androidx.compose.runtime.MutableState;
import android.content.Context;
import flipboard.activities.FlipboardActivity;
import flipboard.app.R;
import flipboard.model.FeedItem;
import flipboard.model.FeedSectionLink;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import kotlin.Unit;

/**
 * The five slots are untyped. Their meaning depends on the kind, and each kind's method casts them
 * back itself.
 */
final class DispatchActionLibraryKinds {
    public final byte kind;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final Object fifth;

    /**
     * The slot order matches what kind8 casts back: the range goes in first, the renderer in
     * second, the lookup in third, the player in fourth and the scope in fifth.
     */
    public DispatchActionLibraryKinds(ComposeRenderer renderer, ValueLookup lookup, TextRange range, MediaPlayerState state, ScopeHolder scope) {
        kind = 8;
        second = renderer;
        third = lookup;
        first = range;
        fourth = state;
        fifth = scope;
    }

    /**
     * This copies the text value, IME options and both handlers into the field state passed as the
     * argument. It then copies label, hint and icon from op's node, setting all three to null when
     * there is no node.
     */
    static Object kind0(Object first, Object second, Object third, Object fourth, Object fifth, Object argument, Unit unit, boolean handled) {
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
    }

    /**
     * This feeds the newest pointer slot to the x and y trackers and merges it into the flow's
     * latest slot. It then projects the merged position to a float stored in the feedback
     * response. It returns handled unchanged when a slot is found, and false otherwise.
     */
    static Object kind6(Object first, Object second, Object third, Object fourth, Object fifth, Object argument, Unit unit, boolean handled) {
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
            // The position packs two floats into one long: x sits in the upper 32 bits and y in
            // the lower 32, and each half is read back with Float.intBitsToFloat.
            long position = slot.position;
            ((AxisTracker) channelHolder.xTracker).addPosition(time, Float.intBitsToFloat((int) (position >> 32)));
            ((AxisTracker) channelHolder.yTracker).addPosition(time, Float.intBitsToFloat((int) (position & 0xFFFFFFFFL)));
            SlotState merged = ((SlotState) flowState.latest).combine(slot);
            flowState.latest = merged;
            float resolved = timeRangeDelegate.toFloat(timeRangeDelegate.project(merged.position));
            feedbackResponse.value = resolved;
            // Changed is true only when the projected value differs from the argument by more than
            // AppUtils' near-zero tolerance.
            bottomSheetState.changed = !AppUtils.isNearZero(resolved - floatValue);
        }
        if (slot == null) {
            handled = false;
        }
        return handled;
    }

    /**
     * The content is always drawn. The cursor line is drawn over it only while the renderer's
     * alpha is not zero.
     */
    static Object kind8(Object first, Object second, Object third, Object fourth, Object fifth, Object argument, Unit unit, boolean handled) {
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
            // The upper 32 bits of the range end go through the lookup to get a layout offset.
            // With no layout yet, the cursor rect is all zeros.
            int offset = valueLookup.mapOffset((int) (selectionEnd >> 32));
            PlaybackPosition layout = player.currentLayout();
            Point2 cursorRect = layout != null ? layout.result.cursorRect(offset) : new Point2(0.0f, 0.0f, 0.0f, 0.0f);
            // The thickness is 2 converted by toPx, floored, and raised to at least 1 pixel. For
            // example, a value of 0.8 becomes 1.0, and 3.4 becomes 3.0.
            float thickness = (float) Math.floor(drawScope.toPx(2.0f));
            if (thickness < 1.0f) {
                thickness = 1.0f;
            }
            float half = thickness / 2.0f;
            // x starts half a thickness right of the cursor's left edge. It is first capped at the
            // drawn width minus half, then kept at least half, with the result ending up in half.
            // This keeps the whole stroke inside the width.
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
            // Both end points pack lineX into the upper 32 bits and the top or bottom edge into
            // the lower bits, the same layout the size uses. The line therefore runs vertically
            // down the cursor rect.
            long start = ((long) Float.floatToRawIntBits(lineX) << 32) | (Float.floatToRawIntBits(top) & 0xFFFFFFFFL);
            float bottom = cursorRect.bottom;
            FocusManager.drawLine(drawScope, scopeHolder, start, ((long) Float.floatToRawIntBits(lineX) << 32) | (Float.floatToRawIntBits(bottom) & 0xFFFFFFFFL), thickness, alpha, 432);
        }
        return unit;
    }

    /**
     * This puts the host view back into its container at its stored index and binds the action,
     * properties, label and listener. It returns a HostCleanup over the host as the effect's
     * result.
     */
    static Object kind1(Object first, Object second, Object third, Object fourth, Object fifth, Object argument, Unit unit, boolean handled) {
        ComposeHost composeHost = (ComposeHost) first;
        Action onActionsClicked = (Action) second;
        WindowFlags prefs = (WindowFlags) third;
        String hostLabel = (String) fourth;
        HostListener listener = (HostListener) fifth;
        BottomSheetHost sheetHost = (BottomSheetHost) argument;
        composeHost.container.addView(composeHost, composeHost.index);
        composeHost.bind(onActionsClicked, prefs, hostLabel, listener);
        return new HostCleanup(composeHost, (byte) 1);
    }
}
