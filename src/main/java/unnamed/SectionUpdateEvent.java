package unnamed;

/** Announced on Section.updateSubject when a section's items have been refreshed and saved. */
public final class SectionUpdateEvent extends BaseHolder {
    public SectionUpdateEvent(Section source) {
        super(source);
    }
}
