/*
 * Consumer with two modes chosen by the constructor. One is built from a provider and a list, and
 * ignores whatever it receives. The other is built from an item list and writes that list into
 * each consumed ConfigWriter.
 */
package unnamed;

import java.util.List;

public final class ListConsumer implements ObjectConsumer {

    public final byte type;
    public final List items;

    /**
     * The provider is not stored; only the list is kept.
     */
    public ListConsumer(final ItemProvider provider, final List items) {
        super();
        this.type = 0;
        this.items = items;
    }

    public ListConsumer(final ItemList items) {
        super();
        this.type = 1;
        this.items = items;
    }

    @Override
    public final void accept(final Object o) {
        switch (type) {
            case 0: {
                // Nothing to apply for this kind
                return;
            }
            default: {
                final List items = this.items;
                ((ConfigWriter) o).writeItems(items);
                return;
            }
        }
    }
}
