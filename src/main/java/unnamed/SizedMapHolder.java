/*
 * Immutable Measurable that returns the width, height, map and ActionHandler3 target it was built
 * with; release does nothing.
 */
package unnamed;

import java.util.Map;

public final class SizedMapHolder implements Measurable {
    public final int width;
    public final int height;
    public final Map map;
    public final ActionHandler3 target;

    public SizedMapHolder(int width, int height, Map map, ActionHandler3 target) {
        this.width = width;
        this.height = height;
        this.map = map;
        this.target = target;
    }

    @Override public final Map getMap() {
        return this.map;
    }

    /**
     * Nothing to free: every field is a plain reference supplied by the caller.
     */
    @Override public final void release() {
    }

    @Override public final ActionHandler3 getTarget() {
        return this.target;
    }

    @Override public final int getHeight() {
        return this.height;
    }

    @Override public final int getWidth() {
        return this.width;
    }
}
