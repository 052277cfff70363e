/*
 * State change that subscribes a section (kind 18): it goes in at pos, or at the end when pos is
 * out of range, and every section's position follows its new index.
 */
package unnamed;

public final class InsertSectionAction implements StateChange {
    public final byte kind;
    public final int pos;
    public final UserSession session;
    public final Section section;

    public InsertSectionAction(byte kind, int pos, UserSession session, Section section) {
        this.kind = kind;
        this.pos = pos;
        this.session = session;
        this.section = section;
    }

    @Override
    public boolean applyChange() {
        if (pos < 0 || pos > session.sections.size()) {
            session.sections.add(section);
        } else {
            session.sections.add(pos, section);
        }
        int i = 0;
        for (Section s : session.sections) {
            s.position = i++;
        }
        return true;
    }
}
