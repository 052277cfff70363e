/*
 * State of one briefing ad request: whether its last ad went straight through the briefing ad
 * step (BriefingAdLoader) or is produced by a deferred load task.
 */
package unnamed;

public final class AdRequestState {
    public boolean passThrough;
}
