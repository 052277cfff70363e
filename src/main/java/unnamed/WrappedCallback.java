/*
 * Receives a section's contributor list (kind 0): keeps it on the section as its commentary and
 * announces the change on Section.updateSubject.
 */
package unnamed;

import flipboard.model.flapresponse.ContributorsResponse;

import io.reactivex.rxjava3.functions.Consumer;

public final class WrappedCallback implements Consumer<ContributorsResponse> {
    public final Section section;
    public final byte kind;

    public WrappedCallback(Section section, byte kind) {
        this.section = section;
        this.kind = kind;
    }

    @Override
    public void accept(ContributorsResponse response) {
        section.commentary = response.contributors;
        Section.updateSubject.publish(new ContributorsUpdate(section));
    }
}
