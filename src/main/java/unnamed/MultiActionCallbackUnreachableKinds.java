/*
 * Kinds of MultiActionCallback that stay out of the build, verbatim (6, 8, 9, 15, 16, 18 are back). 7 (and SwitchRunnable
 * 15, which it posts): a commentary result's profile metrics handed to a CommentaryHost/ItemPreviewPresenter whose
 * loader.load(first four, ResultMapper 21) is not written. 27: Repository.load(LoadRequest): the tree's Repository refreshes and its LoadRequest is an image request.
 * HOLD (h48c, time).
 */
package unnamed;

import kotlin.Unit;

import android.content.Intent;
import android.location.Location;
import android.os.BaseBundle;
import android.view.MotionEvent;

import com.flipboard.data.models.ValidSectionLink;

import flipboard.activities.ServiceLoginActivity;
import flipboard.model.Ad;
import flipboard.model.CommentaryResult;
import flipboard.model.FeedItem;

import java.util.List;

final class MultiActionCallbackUnreachableKinds {

    static Object kind7(Object receiver, Object obj) {
        {
            CommentaryHost host = (CommentaryHost) receiver;
            CommentaryResult commentaryResult = (CommentaryResult) obj;
            commentaryResult.getClass();
            List profileMetrics = commentaryResult.getProfileMetrics();
            // Only results that carry profile metrics hand a kind-15 SwitchRunnable to
            // runOnMain. Without metrics, nothing is scheduled.
            if (profileMetrics != null) {
                AppSessionManager appSessionManager = AppSessionManager.instance;
                appSessionManager.getClass();
                appSessionManager.runOnMain(new SwitchRunnable(host, profileMetrics, (byte) 15));
            }
            return Unit.INSTANCE;
        }
    }

    static Object kind27(Object receiver, Object obj) {
        {
            Repository repository = (Repository) receiver;
            LoadRequest request = (LoadRequest) obj;
            request.getClass();
            return repository.load(request);
        }
    }
}
