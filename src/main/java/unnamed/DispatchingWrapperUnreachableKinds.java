/*
 * App code of DispatchingWrapper left out of the build: accept kinds 5 (FLMediaView.errorView), 9 (SimilarArticleManager
 * .reload) and 20 (VideoAdItemView.playerOf), which nothing in the tree constructs; those members exist nowhere (the
 * tree's FLMediaView has no error view, its SimilarArticleManager is a view-model holder). Moved verbatim.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.media.MediaCodec;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;
import flipboard.activities.FlipboardActivity;
import flipboard.activities.VideoActivity;
import flipboard.app.R;
import flipboard.gui.FLMediaView;
import flipboard.gui.section.item.VideoAdItemView;
import flipboard.model.FeedSectionLink;
import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import org.chromium.support_lib_boundary.ProfileStoreBoundaryInterface;
import org.chromium.support_lib_boundary.StaticsBoundaryInterface;
import org.chromium.support_lib_boundary.WebViewProviderBoundaryInterface;
import org.chromium.support_lib_boundary.WebViewProviderFactoryBoundaryInterface;
import org.json.JSONException;
import org.json.JSONObject;

final class DispatchingWrapperUnreachableKinds {
    byte kind;
    Object target;

    void accept(Object o) {
        int one = 1;
        switch (kind) {
            case 5:
                {
                    SlidingImageViewHolder holder = (SlidingImageViewHolder) this.target;
                    FLMediaView mediaView = holder.mediaView;
                    View errorView = mediaView.errorView;
                    // The fallback shows only when the media view has an error view that is
                    // VISIBLE (0). A missing or hidden error view shows the media instead, and the
                    // two views are always set opposite, VISIBLE against GONE (8).
                    int showFallback = errorView == null || errorView.getVisibility() != 0 ? 0 : one;
                    View fallbackView = holder.titleView;
                    if (showFallback != 0) {
                        fallbackView.setVisibility(0);
                        mediaView.setVisibility(8);
                    } else {
                        fallbackView.setVisibility(8);
                        mediaView.setVisibility(0);
                    }
                    return;
                }
            case 9:
                ((SimilarArticleManager) this.target).reload();
                return;
            case 20:
                VideoAdItemView.playerOf((VideoAdItemView) this.target).restart();
                return;
        }
    }
}
