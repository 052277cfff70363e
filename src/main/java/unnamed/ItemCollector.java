/*
 * Declares lookups that return sections, items or headers for a descriptor, and items for a given
 * Name.
 */
package unnamed;

import java.util.Collection;

public interface ItemCollector {
    Collection getSections(AbstractDescriptor querySection);
    Collection getItems(AbstractDescriptor querySection);
    Collection getHeaders(AbstractDescriptor querySection);

    Collection getItemsFor(Name deviceSerialNumberId, AbstractDescriptor querySection);
}
