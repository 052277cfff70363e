package unnamed;

/**
 * Supplies frames by position, plus readiness, duration and an enabled flag that is off by
 * default.
 */
public interface PlayableSource {

    default boolean isEnabled() {
        return false;
    }

    PlayableFrame getFrame(long position);

    boolean isReady();

    long getDuration();
}
