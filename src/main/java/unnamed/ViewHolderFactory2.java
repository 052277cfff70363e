/*
 * A function object of arity 1 that builds an ItemViewHolder from a View. One shared FACTORY
 * instance is kept.
 */
package unnamed;

import kotlin.jvm.internal.FunctionReferenceImpl;

import android.view.View;

public final class ViewHolderFactory2 extends FunctionReferenceImpl implements kotlin.jvm.functions.Function1 {
    public static final ViewHolderFactory2 FACTORY;
    static {
        // The name and signature arguments describe ItemViewHolder's single-View constructor.
        FACTORY = new ViewHolderFactory2(1, ItemViewHolder.class, "<init>", "<init>(Landroid/view/View;)V", 0);
    }

    public ViewHolderFactory2(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }

    /**
     * A non-View argument throws ClassCastException.
     */
    @Override
    public final Object invoke(Object view) {
        return new ItemViewHolder((View) view);
    }
}
