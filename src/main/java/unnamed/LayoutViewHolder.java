/*
 * Base holder that inflates a layout, attaches the click listener to the new view and keeps it as
 * itemView; subclasses decide what setFraction does.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class LayoutViewHolder {
    public final View itemView;

    public LayoutViewHolder(Context context, ViewGroup viewGroup, View.OnClickListener onClickListener, int layoutId) {
        // A null parent throws NullPointerException before anything is inflated.
        viewGroup.getClass();
        // Passing false uses the parent for layout params without attaching the view to it.
        View view = LayoutInflater.from(context).inflate(layoutId, viewGroup, false);
        view.setOnClickListener(onClickListener);
        this.itemView = view;
    }

    public abstract void setFraction(float fraction);
}
