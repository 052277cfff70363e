/*
 * A boolean held for an owner, picked by the kind byte. Kind 9 is a flag of a SectionPaginator
 * (its entered and adsNeedInit states); kind 12 takes the boards loaded for a TocViewController and
 * shows them in its custom-feeds tab, then applies the search visibility given at creation.
 */
package unnamed;

import io.reactivex.rxjava3.functions.Consumer;

import java.util.List;

public final class ViewFlag implements Consumer<Object> {
    public final Object owner;
    public boolean value;
    public final byte kind;

    public ViewFlag(Object owner, boolean value, byte kind) {
        this.owner = owner;
        this.value = value;
        this.kind = kind;
    }

    @Override
    public void accept(Object result) {
        if (kind == 12) {
            TocViewController controller = (TocViewController) owner;
            controller.getTabbedAdapter().updateItems((List<Section>) result, false);
            controller.updateSearchState(value);
        }
    }
}
