/*
 * Turns drag gestures into text selection changes on a shared fo9. b starts a drag, d extends it
 * on each movement, and onCancel and onStop both end it through endSelection. The handler keeps
 * the drag's mode, the latest range in selectionAnchor, and a started flag that stays true only
 * while the drag has not changed the selection. endSelection clears the handle and the stored
 * start selection player.o.
 */
package unnamed;

public final class SelectionGestureHandler implements km9 {

    public ej7 mode;

    /**
     * If this is still true when the selection ends, endSelection calls player.n with the starting
     * selection.
     */
    public boolean started;

    public zp9 selectionAnchor;

    public final fo9 state;

    public SelectionGestureHandler(fo9 state) {
        this.state = state;
        this.started = true;
        this.mode = yv4.I;
    }

    @Override
    public final void onCancel() {
        endSelection();
    }

    @Override
    public final void a() {
    }

    @Override
    public final void c() {
    }

    /**
     * Starts only when player.i() holds and no handle is active. An offset inside the layout
     * selects a range from that point using the given mode and records it as both player.o and the
     * anchor; empty text stops before anything else is set. An offset outside the layout places a
     * collapsed cursor at the mapped index, fires haptics when present and clears started. The
     * drag origin player.n becomes the offset and the accumulated movement player.p restarts at 0.
     */
    @Override
    public final void b(long offset, ej7 mode) {
        fo9 player;
        player = state;
        if (!player.i()) {
            return;
        }
        pb4 handle = (pb4) player.q.getValue();
        if (handle != null) {
            return;
        }

        player.q(pb4.SelectionEnd);
        player.s = -1;
        started = true;
        this.mode = mode;
        player.m();
        sm5 textState = player.d;
        pp9 layout;
        if (textState != null && (layout = textState.d()) != null && layout.c(offset)) {
            if (player.l().a.b.length() == 0) {
                return;
            }
            player.e(false);
            long range = player.v(qo9.a(player.l(), null, zp9.b, 5), offset, true, false, this.mode, true, new ec4(0));
            player.o = new zp9(range);
            this.selectionAnchor = new zp9(range);
        } else {
            sm5 textState2 = player.d;
            if (textState2 != null) {
                pp9 layout2 = textState2.d();
                if (layout2 != null) {
                    int index = layout2.b(offset, true);
                    int transformed = player.b.b0(index);
                    qo9 value = fo9.b(player.l().a, md1.b(transformed, transformed));
                    player.e(false);
                    dc4 haptics = player.j;
                    if (haptics != null) {
                        ((bg7) haptics).a(0);
                    }
                    player.c.a(value);
                    player.v = new zp9(value.b);
                }
            }
            this.started = false;
        }
        player.r(rb4.None);
        player.n = offset;
        player.p(new c07(offset));
        player.p = 0L;
    }

    @Override
    public final void d(long offset) {
        fo9 player;
        player = state;
        if (!player.i()) {
            return;
        }
        if (player.l().a.b.length() == 0) {
            return;
        }
        // Movement accumulates into player.p through c07.e, and the current point combines
        // player.n with it. Each call therefore works from the whole drag since its origin.
        player.p = c07.e(player.p, offset);
        sm5 textState = player.d;
        if (textState != null) {
            pp9 frame = textState.d();
            if (frame != null) {
                long position = c07.e(player.n, player.p);
                player.p(new c07(position));
                long range;
                resolved: {
                    // With no starting selection and the point outside the layout, the adjustment
                    // is yv4.I when start and point map to the same index, and yv4.J otherwise.
                    // With no starting selection and equal start and end offsets, the method
                    // returns without any change.
                    if (player.o == null && !frame.c(player.g().a)) {
                        int startIndex = player.b.b0(frame.b(player.n, true));
                        e07 mapping = player.b;
                        ej7 adjustment = startIndex == mapping.b0(frame.b(player.g().a, true)) ? yv4.I : yv4.J;
                        range = player.v(player.l(), player.g().a, false, false, adjustment, true, new ec4(9));
                        break resolved;
                    }
                    zp9 previous = player.o;
                    int startOffset = previous != null ? (int) (previous.a >> 32) : frame.b(player.n, false);
                    int endOffset = frame.b(player.g().a, false);
                    if (player.o == null && startOffset == endOffset) {
                        return;
                    }
                    range = player.v(player.l(), player.g().a, false, false, this.mode, true, new ec4(9));
                }
                this.selectionAnchor = new zp9(range);
                // Any range that differs from the starting selection clears started.
                if (!zp9.a(range, player.o)) {
                    this.started = false;
                }
            }
        }
        player.u(false);
    }

    public final void endSelection() {
        fo9 player;
        player = state;
        player.q(null);
        player.p(null);
        this.mode = yv4.I;
        player.u(true);
        zp9 anchor = this.selectionAnchor;
        this.selectionAnchor = null;
        // Collapsed is taken from the anchor when the drag produced one, otherwise from the
        // current selection. A collapsed selection gives cursor mode, and only the third flag can
        // then turn on; otherwise the first two flags follow y3a.M for each end.
        boolean collapsed = zp9.c(anchor != null ? anchor.a : player.l().b);
        player.r(collapsed ? rb4.Cursor : rb4.Selection);
        sm5 textState = player.d;
        if (textState != null) {
            boolean visible = !collapsed && y3a.M(player, true);
            textState.m.setValue(visible);
        }
        sm5 textState2 = player.d;
        if (textState2 != null) {
            boolean visible = !collapsed && y3a.M(player, false);
            textState2.n.setValue(visible);
        }
        sm5 textState3 = player.d;
        if (textState3 != null) {
            boolean visible = collapsed && y3a.M(player, true);
            textState3.o.setValue(visible);
        }
        if (this.started) {
            player.n(player.o);
        }
        player.o = null;
    }

    @Override
    public final void onStop() {
        endSelection();
    }
}
