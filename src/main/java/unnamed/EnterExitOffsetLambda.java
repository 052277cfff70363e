/*
 * Computes enter and exit animation targets for one of three quantities chosen by kind, from an
 * enter/exit state and a packed start value fixed at construction. Kind 0 maps the start size
 * through the enter or exit change-size function. Kind 1 picks a slide offset from the enter or
 * exit slide function, or keeps the current slide offset when exiting with no exit slide. Any
 * other kind yields an alignment correction when the start and final alignments differ. Visible
 * always yields the start value or zero, and unexpected states reach Errors.fail and return null.
 */
package unnamed;

public final class EnterExitOffsetLambda extends LambdaBase implements ActionHandler3 {
    public final byte kind;
    public final EnterExitScope owner;
    public final long startOffset;

    public EnterExitOffsetLambda(EnterExitScope owner, long startOffset, byte kind) {
        super(1);
        this.kind = kind;
        this.owner = owner;
        this.startOffset = startOffset;
    }

    @Override
    public final Object invoke(Object object) {
        // Starts as the construction value, so kind 0 returns it unchanged for Visible or when no
        // size function is set.
        long resultOffset = this.startOffset;
        // Zero is the result for kinds other than 0 whenever no case assigns an offset, for
        // example in the Visible state.
        long offset = 0L;
        switch (kind) {
            case 0: {
                EnterExitState enterExitState = (EnterExitState) object;
                switch (enterExitState) {
                    case Visible:
                        break;
                    case PreEnter: {
                        ChangeSizeParams changeSizeParams = owner.enterTransition.data.changeSize;
                        if (changeSizeParams != null) {
                            ActionHandler3 animationSpec = changeSizeParams.size;
                            if (animationSpec != null) {
                                resultOffset = ((OffsetValue) animationSpec.invoke(new OffsetValue(resultOffset))).packedValue;
                            }
                        }
                        break;
                    }
                    case PostExit: {
                        ChangeSizeParams changeSizeParams2 = owner.exitTransition.data.changeSize;
                        if (changeSizeParams2 != null) {
                            ActionHandler3 animationSpec = changeSizeParams2.size;
                            if (animationSpec != null) {
                                resultOffset = ((OffsetValue) animationSpec.invoke(new OffsetValue(resultOffset))).packedValue;
                            }
                        }
                        break;
                    }
                    default:
                        Errors.fail();
                        return null;
                }
                return new OffsetValue(resultOffset);
            }
            case 1: {
                EnterExitState enterExitState = (EnterExitState) object;
                // Exiting with no exit slide keeps the slide at its current offset instead of
                // sending it to zero.
                if (enterExitState == EnterExitState.PostExit && owner.exitTransition.data.slide == null) {
                    offset = owner.slideState.currentOffset;
                } else {
                    AnimationHolder df = owner.enterTransition.data.slide;
                    ActionHandler3 enterFunction;
                    long co;
                    // Both the enter and exit slide functions are evaluated with the start value
                    // before the state is examined, though only one of the results is used.
                    if (df != null && (enterFunction = df.slideOffset) != null) {
                        co = ((TimestampValue) enterFunction.invoke(new OffsetValue(resultOffset))).packedValue;
                    } else {
                        co = 0L;
                    }
                    AnimationHolder df2 = owner.exitTransition.data.slide;
                    ActionHandler3 exitFunction;
                    long ct;
                    if (df2 != null && (exitFunction = df2.slideOffset) != null) {
                        ct = ((TimestampValue) exitFunction.invoke(new OffsetValue(resultOffset))).packedValue;
                    } else {
                        ct = 0L;
                    }
                    switch (enterExitState) {
                        case Visible:
                            break;
                        case PreEnter:
                            offset = co;
                            break;
                        case PostExit:
                            offset = ct;
                            break;
                        default:
                            Errors.fail();
                            return null;
                    }
                }
                return new TimestampValue(offset);
            }
            default: {
                EnterExitState enterExitState = (EnterExitState) object;
                // An offset is computed only when both alignments are present and differ; in every
                // other case the result is zero.
                if (owner.alignment != null && owner.getStartAlignment() != null && !GsonHelper.equalsNullable(owner.alignment, owner.getStartAlignment())) {
                    switch (enterExitState) {
                        case Visible:
                        case PreEnter:
                            break;
                        case PostExit: {
                            ChangeSizeParams changeSizeParams = owner.exitTransition.data.changeSize;
                            if (changeSizeParams != null) {
                                long startSize = this.startOffset;
                                // The end size comes from the exit change-size function; each
                                // alignment is then asked to align the start and end sizes
                                // left-to-right, and the final alignment's packed result is
                                // subtracted from the start alignment's.
                                long endSize = ((OffsetValue) changeSizeParams.size.invoke(new OffsetValue(startSize))).packedValue;
                                BoxAlignment intermediate = owner.getStartAlignment();
                                long ab = intermediate.align(startSize, endSize, LayoutDirectionKind.Ltr);
                                BoxAlignment finl = owner.alignment;
                                offset = TimestampValue.subtract(ab, finl.align(startSize, endSize, LayoutDirectionKind.Ltr));
                            }
                            break;
                        }
                        default:
                            Errors.fail();
                            return null;
                    }
                }
                return new TimestampValue(offset);
            }
        }
    }
}
