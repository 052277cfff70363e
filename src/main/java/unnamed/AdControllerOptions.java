package unnamed;

/** How a section's AdController places ads: paged is true for a flipping section, whose ads get pages. */
public final class AdControllerOptions {
    public final boolean paged;

    public AdControllerOptions(boolean paged) {
        this.paged = paged;
    }
}
