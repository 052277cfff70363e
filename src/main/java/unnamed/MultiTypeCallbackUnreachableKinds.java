/*
 * App code that the original build kept in MultiTypeCallback: the video ad progress role
 * (onProgress). Nothing builds a MultiTypeCallback around a VideoAdItemView, and its
 * ProgressListener interface and reportProgress member exist nowhere. Moved here verbatim; left out
 * of the build.
 */
package unnamed;

import android.content.Intent;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import flipboard.gui.section.item.VideoAdItemView;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ScheduledFuture;

final class MultiTypeCallbackUnreachableKinds {
   // MultiTypeCallback.java, first-commit line 41
    @Override
    public final void onProgress(int i) {
        VideoAdItemView.reportProgress((VideoAdItemView) this.target, i);
    }
}
