/*
 * A fragment whose view is the empty-magazine layout. Inflating with attachToRoot false leaves
 * adding the view to the container to the fragment framework.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import flipboard.app.R;

public class EmptyMagazineFragment extends LifecycleFragment {
    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return layoutInflater.inflate(R.layout.empty_magazine, viewGroup, false);
    }
}
