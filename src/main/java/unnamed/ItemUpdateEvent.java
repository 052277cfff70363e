/*
 * Event naming an item by remote id and label within a section. A null item id throws.
 */
package unnamed;

public final class ItemUpdateEvent extends UiEvent {
    public final String label;
    public final String remoteId;
    public final Section section;
    
    public ItemUpdateEvent(UserSession session, Section section, String itemId, String label) {
        super(session);
        itemId.getClass();
        this.section = section;
        this.remoteId = itemId;
        this.label = label;
    }
}
