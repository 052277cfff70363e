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

    public WidgetSectionBinding(Context context, Section section) {
        this.context = context;
        this.section = section;
    }
}
