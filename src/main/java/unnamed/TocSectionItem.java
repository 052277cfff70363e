/*
 * One section of a table-of-contents list (ClickActionListener kind 9 opens it through its host).
 */
package unnamed;

public class TocSectionItem {
    public final Section section;

    public TocSectionItem(Section section) {
        this.section = section;
    }
}
