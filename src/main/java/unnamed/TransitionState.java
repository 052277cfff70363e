/*
 * Holds the observable state of one labeled transition (visibility flags, progress, scale and
 * start time) alongside plain timing fields.
 */
package unnamed;

public final class TransitionState {
    public final BooleanState isShown = Descriptor.stateOf(Boolean.TRUE);
    public final BooleanState isHidden = Descriptor.stateOf(Boolean.FALSE);
    public final SliderValue progress = new SliderValue(0.0F);
    public final LongState startTimeNanos = new LongState(0L);
    public final SliderValue scale = new SliderValue(1.0F);
    public final NamedState sourceTag;
    public final NamedState targetTag;
    public long startTime;
    public long endTime;
    public long pauseTime;
    public long resumeTime;

    public TransitionState(String label) {
        // Names each tag from the label: "fade" gives "fade source" and "fade target".
        this.sourceTag = new NamedState(label.concat(" source"));
        this.targetTag = new NamedState(label.concat(" target"));
        // All four timing fields start at -1 rather than 0.
        this.startTime = -1L;
        this.endTime = -1L;
        this.pauseTime = -1L;
        this.resumeTime = -1L;
    }
}
