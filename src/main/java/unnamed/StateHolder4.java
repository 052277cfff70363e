/*
 * Keeps a source, target, mode, filter and selection together with a dirty flag, and update writes
 * new values back and sets the flag whenever any of them differ. Bits in flags tell update to keep
 * the holder's current source (1), target (2) or filter (8) in place of the argument passed.
 */
package unnamed;

public final class StateHolder4 {
    public StateSource source;
    public StateTarget target;
    public StateMode mode;
    public StateFilter filter;
    public Object selection;
    /**
     * Starts as true, so the first reader sees the holder as needing work; update only ever sets
     * it to true, never false.
     */
    public final BooleanState dirty;
    public long version;

    public StateHolder4(StateSource source, StateTarget target, StateMode mode, StateFilter filter, Object selection) {
        this.source = source;
        this.target = target;
        this.mode = mode;
        this.filter = filter;
        this.selection = selection;
        this.dirty = Descriptor.stateOf(Boolean.TRUE);
        this.version = 0L;
    }

    public static void update(StateHolder4 holder, StateSource source, StateTarget target, StateFilter filter, int flags) {
        if ((flags & 1) != 0) source = holder.source;
        if ((flags & 2) != 0) target = holder.target;
        // Mode and selection are always read back from the holder, so no caller argument can
        // change them.
        StateMode mode = holder.mode;
        if ((flags & 8) != 0) filter = holder.filter;
        Object selection = holder.selection;

        StateSource currentSource = holder.source;
        BooleanState dirty = holder.dirty;

        // The source is compared by reference while the other values use null-aware equality; on
        // any difference all four are written together and the selection check below is skipped.
        if (source != currentSource
                || !GsonHelper.equalsNullable(target, holder.target)
                || !GsonHelper.equalsNullable(mode, holder.mode)
                || !GsonHelper.equalsNullable(filter, holder.filter)) {
            holder.source = source;
            holder.target = target;
            holder.mode = mode;
            holder.filter = filter;
            dirty.setValue(Boolean.TRUE);
            return;
        }

        if (!GsonHelper.equalsNullable(selection, holder.selection)) {
            holder.selection = selection;
            dirty.setValue(Boolean.TRUE);
        }
    }
}
