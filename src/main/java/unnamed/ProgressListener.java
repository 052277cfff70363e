/*
 * Told how far a video has played: its duration (ms) and the share played, 0 to 100 (TaggedActionHandler's
 * progress tick on a VideoComponent).
 */
package unnamed;

public interface ProgressListener {
    void onProgress(long duration, float percent);
}
