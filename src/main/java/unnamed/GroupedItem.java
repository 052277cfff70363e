package unnamed;

/** A row that may be one of the rows of a group; no ad goes between two grouped rows. */
public interface GroupedItem {
    boolean isInGroup();
}
