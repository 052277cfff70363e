/*
 * Announced on Section.updateSubject when a section's contributor list has been loaded.
 */
package unnamed;

public final class ContributorsUpdate extends BaseHolder {
    public ContributorsUpdate(Section source) {
        super(source);
    }
}
