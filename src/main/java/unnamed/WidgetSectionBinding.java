/*
 * The section the home-screen widgets show for the signed-in user, with the subscriptions kept for it; a user switch
 * disposes them and binds the new user's section (MultiTypeDispatcher kind 0).
 */
package unnamed;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.rxjava3.disposables.Disposable;

public final class WidgetSectionBinding {
    public final Context context;
    public final Section section;
    public final List<Disposable> disposables = new ArrayList<>();
    /** The section's item list the widgets were last redrawn from. */
    private List<?> drawnItems;

    public WidgetSectionBinding(Context context, Section section) {
        this.context = context;
        this.section = section;
        // The end of a load that brought the section new items redraws the placed widgets of both sizes from them, once;
        // a load that ends with the items the widgets were drawn from (failed, or nothing new) leaves them as they are, and
        // so does one that ends with none (a limit-0 refresh, as a home carousel page's on its building, which empties the
        // list until the page reads the saved items back): a redraw would leave the widgets on their loading layout.
        // The first end after binding with items always redraws: the widgets then show the new user's state.
        disposables.add(section.listeners.subject.filter(event -> event instanceof LoadEnded && section.items != drawnItems && !section.items.isEmpty()).subscribe(event -> {
            drawnItems = section.items;
            WidgetRefreshScheduler.instance.redrawWidgets();
        }));
    }
}
