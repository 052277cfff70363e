/*
 * Turns a loaded ad into the one the briefing feed shows; the deferred load tasks of the briefing
 * ad step (AdLoadTask, PersistentVideoAdTask) hand their ad to it.
 */
package unnamed;

public interface AdTransform {
    AdHolder transform(AdHolder holder, Section section);
}
