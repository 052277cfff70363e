package unnamed;

import kotlin.Unit;

/**
 * Draw action that first draws the receiver's existing content, then draws the source brush on top
 * through DrawOps.drawDefault using the stored start and end times and transform. invoke casts its
 * argument to DrawScope2 and returns the unit value.
 */
public final class TimedRenderAction implements ActionHandler3 {
    public final PaintBrush source;
    public final long startTime;
    public final long endTime;
    public final Transform transform;

    public TimedRenderAction(SourcePaintBrush brush, long j, long j2, Transform transform) {
        super();
        this.source = brush;
        this.startTime = j;
        this.endTime = j2;
        this.transform = transform;
    }

    @Override
    public final Object invoke(Object obj) {
        DrawScope2 drawScope2 = (DrawScope2) obj;
        drawScope2.drawContent();
        DrawOps.drawDefault(drawScope2, this.source, this.startTime, this.endTime, 0.0f, this.transform, 104);
        return Unit.INSTANCE;
    }
}
