/*
 * A row that shows a link: a section link opens through the list's actions (ClickActionListener
 * kind 17), a web link from the actions' activity (kind 18).
 */
package unnamed;

public class LinkHolder {
    public final SectionItemActions actions;

    public LinkHolder(SectionItemActions actions) {
        this.actions = actions;
    }
}
