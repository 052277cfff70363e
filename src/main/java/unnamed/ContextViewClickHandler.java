package unnamed;

import android.content.Context;
import android.view.View;

/** Kind 10: the overflow button of a PersistentVideoAdView opens the report-ad dialog for the ad it shows. */
public final class ContextViewClickHandler implements View.OnClickListener {
    public final Context context;
    public final Object target;
    public final View view;
    public final byte kind;

    public ContextViewClickHandler(Context context, Object target, View view, byte kind) {
        this.context = context;
        this.target = target;
        this.view = view;
        this.kind = kind;
    }

    @Override
    public void onClick(View clicked) {
        PersistentVideoAdView adView = (PersistentVideoAdView) target;
        if (adView.adItem != null) {
            AdRequestHelper.instance.reportAd(context, adView.adUnit, adView.adItem, view);
        }
    }
}
