/*
 * State change that renumbers sections after the list changed (kind 4): each section's position
 * becomes its index, and the sections whose position changed are collected into moved.
 */
package unnamed;

import java.util.List;

public final class ReorderTask implements StateChange {
    public final UserSession session;
    public final List<Section> sections;
    public final List<Section> moved;
    public final byte kind;

    public ReorderTask(UserSession session, List<Section> sections, List<Section> moved, byte kind) {
        this.session = session;
        this.sections = sections;
        this.moved = moved;
        this.kind = kind;
    }

    @Override
    public boolean applyChange() {
        int i = 0;
        for (Section section : sections) {
            if (section.position != i) {
                section.position = i;
                moved.add(section);
            }
            i++;
        }
        return true;
    }
}
