package unnamed;

/** Told how far playback has got, in percent of the video's duration. */
public interface DurationCallback {
    void onProgress(int percent);
}
