/*
 * The table-of-contents menu entries of a section (ClickActionListener kind 22): kind 0 edits the
 * section (a board), kind 1 unfollows it.
 */
package unnamed;

import flipboard.toolbox.usage.UsageEvent;

public final class SectionMenuAction implements Action {
    public final TocViewController controller;
    public final Section section;
    public final byte kind;

    public SectionMenuAction(TocViewController controller, Section section, byte kind) {
        this.controller = controller;
        this.section = section;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        if (kind == 0) {
            BoardDialogs.showEditMagazineDialog(section, controller.getActivity(), UsageEvent.MethodEventData.overflow_menu, controller.getTocId());
            return null;
        }
        return AppSessionManager.instance.getCurrentAccount().unfollowSection(section, controller.getTocId(), null, null, null);
    }
}
