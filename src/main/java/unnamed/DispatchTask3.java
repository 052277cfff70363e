/*
 * Deferred session work, by kind: 4 writes the moved sections' new positions to the sections table
 * (UserSession.syncMovedSections).
 */
package unnamed;

import java.util.List;

public final class DispatchTask3 implements Runnable {
    public final UserSession session;
    public final List<Section> sections;
    public final byte kind;

    public DispatchTask3(UserSession session, List<Section> sections, byte kind) {
        this.session = session;
        this.sections = sections;
        this.kind = kind;
    }

    @Override
    public void run() {
        session.sessionManager.runInDatabase("sections", false, new SectionTask(sections, (byte) 1));
    }
}
