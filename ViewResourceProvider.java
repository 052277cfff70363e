package unnamed;

import android.view.View;

import kotlin.jvm.functions.Function0;

/** Reads a resource through a view's context when first needed: kind 0 a string, kind 1 a colour. */
public final class ViewResourceProvider implements Function0<Object> {
    public final View view;
    public final int resId;
    public final byte kind;

    public ViewResourceProvider(View view, int resId, byte kind) {
        this.view = view;
        this.resId = resId;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        return kind == 0 ? view.getContext().getString(resId) : (Object) view.getContext().getColor(resId);
    }
}
