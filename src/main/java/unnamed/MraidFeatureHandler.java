package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import kotlin.Unit;

/**
 * Carries out a device feature an MRAID ad asks for with a URL: kind 0 opens it in the browser
 * (and counts the ad click), 1 dials it, 2 starts an SMS to it, 3 plays it as a video.
 */
public final class MraidFeatureHandler implements ActionHandler3 {
    public final View adView;
    public final byte kind;

    public MraidFeatureHandler(View adView, byte kind) {
        this.adView = adView;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object url) {
        Context context = adView.getContext();
        Uri uri = Uri.parse(String.valueOf(url));
        Intent intent;
        switch (kind) {
            case 0:
                intent = new Intent(Intent.ACTION_VIEW, uri);
                if (adView instanceof HomescreenMraidAdView) {
                    ((HomescreenMraidAdView) adView).onAdClicked();
                }
                break;
            case 1:
                intent = new Intent(Intent.ACTION_DIAL, "tel".equals(uri.getScheme()) ? uri : Uri.fromParts("tel", String.valueOf(url), null));
                break;
            case 2:
                intent = new Intent(Intent.ACTION_SENDTO, "sms".equals(uri.getScheme()) ? uri : Uri.fromParts("sms", String.valueOf(url), null));
                break;
            case 3:
                intent = new Intent(Intent.ACTION_VIEW).setDataAndType(uri, "video/*");
                break;
            default:
                throw new IllegalStateException("MraidFeatureHandler kind " + kind);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ErrorReporter2.report("no app for MRAID feature " + kind, e);
        }
        return Unit.INSTANCE;
    }
}
