/*
 * The host of a table-of-contents list of section tiles: a tap on a tile hands its section to the
 * host's handler (ClickActionListener kind 9).
 */
package unnamed;

public class EventStoreState {
    /** A SectionClickHandler. */
    public final Object handler;

    /** The rows of the list: TocSectionItems (MultiTypeAdapter's TOMARAMA rows). */
    public final java.util.List values = new java.util.ArrayList();

    public EventStoreState(Object handler) {
        this.handler = handler;
    }
}
