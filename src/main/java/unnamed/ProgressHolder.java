/*
 * Holder for a single ProgressProvider reference that is set at construction.
 */
package unnamed;

public final class ProgressHolder {
    public final ProgressProvider progress;

    public ProgressHolder(ProgressProvider progress) {
        this.progress = progress;
    }
}
