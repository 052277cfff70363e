/*
 * What a tap on a section tile does with its section (ClickActionListener kind 9).
 */
package unnamed;

public interface SectionClickHandler {
    void handle(Section section);
}
