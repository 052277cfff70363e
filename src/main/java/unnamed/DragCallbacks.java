package unnamed;

/** A draggable floating video: playback runs only while it is active; returns the new state. */
public interface DragCallbacks {
    boolean setPlaybackActive(boolean active);
}
