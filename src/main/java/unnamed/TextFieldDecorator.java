/*
 * Renders the decoration around a text field inside a composition. It wraps the optional leading,
 * placeholder, prefix, suffix and trailing slots into composable lambdas. It then hands them to
 * either the filled or the outlined layout, as the variant field selects. The render arguments are
 * two floats and two colors supplied by the caller on each call; the fields hold the fixed
 * configuration. Each optional slot gets its own group in both its present and absent branch, so
 * the composer sees matching structure whichever branch runs.
 */
package unnamed;

import androidx.compose.runtime.State;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.internal.ComposableLambda;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Modifier;

public final class TextFieldDecorator implements ContentRenderer {
    public final Function2 leadingSlot;
    public final Function2 placeholderSlot;
    public final String label;
    public final FieldColors colors;
    public final boolean enabled;
    public final Function2 prefixSlot;
    public final Function2 suffixSlot;
    public final ContainerShape shape;
    public final ButtonStyle variant;
    public final Function2 textSlot;
    public final boolean singleLine;
    public final FieldStyle textStyle;
    public final boolean focused;
    public final Function2 trailingSlot;

    public TextFieldDecorator(Function2 suspendFunction2, Function2 suspendFunction22, String str, FieldColors fieldColors, boolean z, EventEmitter eventEmitter, Function2 suspendFunction23, Function2 suspendFunction24, ContainerShape containerShape, ButtonStyle buttonStyle, Function2 suspendFunction25, boolean z2, FieldStyle fieldStyle, boolean z3, Function2 suspendFunction26) {
        this.leadingSlot = suspendFunction2;
        this.placeholderSlot = suspendFunction22;
        this.label = str;
        this.colors = fieldColors;
        this.enabled = z;
        this.prefixSlot = suspendFunction23;
        this.suffixSlot = suspendFunction24;
        this.shape = containerShape;
        this.variant = buttonStyle;
        this.textSlot = suspendFunction25;
        this.singleLine = z2;
        this.textStyle = fieldStyle;
        this.focused = z3;
        this.trailingSlot = suspendFunction26;
    }

    @Override
    public final Object render(Float f, Object obj, Object obj2, Float f2, Composer composer, Integer num) {
        float floatValue = f.floatValue();
        long j = ((ColorConstants) obj).value;
        long j2 = ((ColorConstants) obj2).value;
        float floatValue2 = f2.floatValue();
        int intValue = num.intValue();
        int i = intValue;
        // Each of the four arguments owns a 3-bit field in the change flags, at bits 1-3, 4-6, 7-9
        // and 10-12. When the caller left a field at zero, it is filled here by asking the
        // composer: 4, 32, 256 or 2048 means changed, and the value half as large means unchanged.
        if ((intValue & 6) == 0) {
            i |= composer.changed(floatValue) ? 4 : 2;
        }
        if ((intValue & 48) == 0) {
            i |= composer.changed(j) ? 32 : 16;
        }
        if ((intValue & 384) == 0) {
            i |= composer.changed(j2) ? 256 : 128;
        }
        if ((intValue & 3072) == 0) {
            i |= composer.changed(floatValue2) ? 2048 : 1024;
        }
        // When the composer allows skipping, the body is not run and skipGroup keeps the earlier
        // output.
        if (composer.shouldExecute((i & 9363) != 9362, i & 1)) {
            Function2 suspendFunction2 = this.leadingSlot;
            ComposableLambda leading;
            if (suspendFunction2 == null) {
                composer.startReplaceGroup(986681709);
                composer.endReplaceGroup();
                leading = null;
            } else {
                composer.startReplaceGroup(986681710);
                leading = ComposableLambdaKt.rememberComposableLambda(723429411, true, new LeadingSlotContent(floatValue, j2, suspendFunction2, this.focused, j), composer, 54);
                composer.endReplaceGroup();
            }
            Function2 suspendFunction22 = this.placeholderSlot;
            ComposableLambda placeholder;
            // A placeholder is built only when a placeholder slot exists, the label is empty and
            // the second float argument is above zero. With any non-empty label it stays null.
            if (suspendFunction22 != null && this.label.length() == 0 && floatValue2 > 0.0f) {
                composer.startReplaceGroup(987666549);
                placeholder = ComposableLambdaKt.rememberComposableLambda(-426706263, true, new ThemedContentLambda(floatValue2, this.colors, this.enabled, suspendFunction22), composer, 54);
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(988093542);
                composer.endReplaceGroup();
                placeholder = null;
            }
            composer.startReplaceGroup(-1519634405);
            long j3 = this.enabled ? this.colors.prefixColor : this.colors.disabledPrefixColor;
            // The chosen color goes through a state from Descriptor.toState, and the color
            // actually used is read back from that state rather than taken from j3 directly.
            State prefixColorState = SnapshotStateKt.rememberUpdatedState(j3, composer, 0);
            composer.endReplaceGroup();
            long j4 = (Long) prefixColorState.getValue();
            Function2 suspendFunction23 = this.prefixSlot;
            ComposableLambda prefix;
            if (suspendFunction23 == null) {
                composer.startReplaceGroup(988282301);
                composer.endReplaceGroup();
                prefix = null;
            } else {
                composer.startReplaceGroup(988282302);
                prefix = ComposableLambdaKt.rememberComposableLambda(-317090443, true, new ColoredSlotContent(j4, suspendFunction23, (byte) 0), composer, 54);
                composer.endReplaceGroup();
            }
            composer.startReplaceGroup(1383318157);
            long j5 = this.enabled ? this.colors.suffixColor : this.colors.disabledSuffixColor;
            State suffixColorState = SnapshotStateKt.rememberUpdatedState(j5, composer, 0);
            composer.endReplaceGroup();
            long j6 = (Long) suffixColorState.getValue();
            Function2 suspendFunction24 = this.suffixSlot;
            ComposableLambda suffix;
            if (suspendFunction24 == null) {
                composer.startReplaceGroup(988575964);
                composer.endReplaceGroup();
                suffix = null;
            } else {
                composer.startReplaceGroup(988575965);
                suffix = ComposableLambdaKt.rememberComposableLambda(262889693, true, new ColoredSlotContent(j6, suspendFunction24, (byte) 1), composer, 54);
                composer.endReplaceGroup();
            }
            composer.startReplaceGroup(-1423938813);
            long j7 = this.colors.containerColor;
            State containerColorState = SnapshotStateKt.rememberUpdatedState(j7, composer, 0);
            composer.endReplaceGroup();
            // The container color, also read back from its state, is drawn as a background in the
            // field's shape, and the result is the base modifier for both layouts.
            Modifier background = Observable.background(Modifier.Companion, (Long) containerColorState.getValue(), this.shape);
            Function2 suspendFunction25 = this.textSlot;
            switch (this.variant) {
                case Filled:
                    composer.startReplaceGroup(988856360);
                    // (i << 21) & 29360128 moves the first argument's change bits from bits 1-3 to
                    // bits 22-24, the field of filledLayout's float parameter, so its change state
                    // is passed along.
                    CoroutineScopeKt.filledLayout(background, suspendFunction25, leading, placeholder, prefix, suffix, this.singleLine, floatValue, this.textStyle, composer, (i << 21) & 29360128);
                    composer.endReplaceGroup();
                    break;
                case Outlined: {
                    composer.startReplaceGroup(989436742);
                    // On the first run of this group the slot is empty, so a MutableState holding
                    // a zero size is created and stored. Later runs read the same state back, and
                    // the outline lambda and the size callback share it.
                    Object slot = composer.readSlot();
                    if (slot == Slots.EMPTY) {
                        slot = Descriptor.newState(new SizeUtils(0L));
                        composer.writeSlot(slot);
                    }
                    MutableState mutableState = (MutableState) slot;
                    ComposableLambda outline = ComposableLambdaKt.rememberComposableLambda(-1107746014, true, new OutlinedLabelContent(mutableState, this.textStyle, this.trailingSlot), composer, 54);
                    // True when the first float argument was flagged as changed.
                    boolean z = (i & 14) == 4;
                    Object slot2 = composer.readSlot();
                    // The size callback captures the float, so it is rebuilt when the float
                    // changes or when nothing was stored yet; otherwise the stored callback is
                    // reused.
                    if (z || slot2 == Slots.EMPTY) {
                        slot2 = new LabelSizeCallback(floatValue, mutableState, (byte) 1);
                        composer.writeSlot(slot2);
                    }
                    OutlinedFieldLayout.layout(background, suspendFunction25, placeholder, leading, prefix, suffix, this.singleLine, floatValue, (SizeCallback) slot2, outline, this.textStyle, composer, ((i << 21) & 29360128) | 805306368);
                    composer.endReplaceGroup();
                    break;
                }
                default:
                    composer.startReplaceGroup(1971561250);
                    composer.endReplaceGroup();
                    // Only Filled and Outlined are handled; any other variant ends in
                    // Errors.unreachable and returns null.
                    Errors.unreachable();
                    return null;
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
