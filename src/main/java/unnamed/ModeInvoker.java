/*
 * A callback that carries one long and a mode byte, and handles a target whose type depends on the
 * mode. Mode 0 draws an outline with a tint. Mode 1 runs a pending callback and resumes its
 * continuation. Mode 2 reports a cursor handle. Mode 3 draws a dashed stroke. Any other mode
 * stores the long as a property. The same long is used in each case as a color, a callback
 * argument or a value.
 */
package unnamed;

import android.graphics.DashPathEffect;

public final class ModeInvoker implements ActionHandler3 {
    public final byte mode;
    public final long argument;

    public ModeInvoker(long argument, byte mode) {
        this.mode = mode;
        this.argument = argument;
    }

    @Override
    public final Object invoke(Object target) {
        // The mode must match the target's actual type, because each case casts it; a mismatch
        // throws ClassCastException.
        final byte i = this.mode;
        final UnitValue nothing = UnitValue.INSTANCE;
        final long theColor = this.argument;

        switch (i) {
            case 0: {
                DrawCacheScope scope = (DrawCacheScope) target;
                float px;
                // half of the width stored in the upper 32 bits of the packed size
                px = Float.intBitsToFloat((int) ((scope.cacheParams.getPackedSize()) >> 32)) / (float) 2;

                OutlineShape outline = ShapeDrawing.prepareOutline(scope, px);

                TintSpec tint = new TintSpec(theColor, 5);

                OutlineDrawer element = new OutlineDrawer(px, outline, tint);
                return scope.onDraw(element);
            }

            case 1: {
                PendingCallback pending = (PendingCallback) target;
                ActionHandler3 callback = pending.callback;
                // Nothing runs unless both the callback and the continuation are present; in
                // either missing case the branch still returns the unit value.
                if (callback != null) {
                    ResumableTask continuation = pending.continuation;
                    if (continuation != null) {
                        Object result;
                        try {
                            result = callback.invoke(theColor);
                        } catch (Throwable e) {
                            result = new FailureResult(e);
                        }
                        continuation.resumeWith(result);
                    }
                }
                return nothing;
            }
            case 2: {
                ResultCallback layout = (ResultCallback) target;

                HandleInfoKey SELECTION_HANDLE_INFO = SelectionHandleUtils.SELECTION_HANDLE_INFO;
                layout.onResult((SELECTION_HANDLE_INFO), new HandleInfo(HandleKind.Cursor, theColor, HandleAnchor.Middle, true));
                return nothing;
            }
            case 3: {
                DrawingScope drawingScope = (DrawingScope) target;

                float[] rawOffset;
                // DashPathEffect reads these as alternating lengths: 16 drawn, then 8 skipped,
                // with a phase of 0.
                rawOffset = new float[]{16.0F, 8.0F};

                DrawingScope.drawStroke(drawingScope, theColor, 0L, new StrokeStyle((float) 6.0F, (float) 0.0F, 0, 0, new PathEffectWrapper(new DashPathEffect(rawOffset, (float) 0.0F)), 14), (int) 238);

                return nothing;
            }
            default:
                ((PropertySink) target).put(ValueKeys.VALUE, theColor);
                // Unlike the other modes, this one returns null instead of the unit value.
                return null;
        }
    }
}
