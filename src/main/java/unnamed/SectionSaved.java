/*
 * Event on Section.updateSubject: the section's changed meta was saved (Section.saveSection).
 */
package unnamed;

public final class SectionSaved {
    public final Section section;

    public SectionSaved(Section section) {
        this.section = section;
    }
}
