/*
 * Shared factory helpers.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import kotlin.Lazy;
import kotlin.properties.ReadOnlyProperty;

public final class ListFactory {
    private ListFactory() {
    }

    /**
     * The view is found under parent through ViewProperty; the other overload takes the id first
     * and an Activity instead.
     */
    public static ViewProperty bindView(View parent, int id) {
        return new ViewProperty(parent, id);
    }

    public static <V extends View> ReadOnlyProperty<Object, V> bindView(int id, Activity activity) {
        return ViewBindings.bindView(id, activity);
    }

    /**
     * string and color return the shared ViewBindings instance's Lazy unchanged.
     */
    public static Lazy<String> string(int id, Context context) {
        return ViewBindings.INSTANCE.bindString(id, context);
    }

    /** The dimension {@code id} of the view's resources, in pixels, read on first use. */
    public static LazyValue bindDimen(View view, int id) {
        // getDimensionPixelSize rounds to whole pixels and turns a non-zero size under one pixel
        // into 1; the lambda keeps view until then.
        return new LazyValue(() -> view.getResources().getDimensionPixelSize(id));
    }

    public static Lazy<Integer> color(int id, Context context) {
        return ViewBindings.INSTANCE.bindColor(id, context);
    }
}
