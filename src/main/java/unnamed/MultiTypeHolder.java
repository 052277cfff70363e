/*
 * Packs many small callbacks into one class: the type byte set by each constructor decides how
 * primary, secondary and flag are read, and each interface method assumes the constructor that
 * filled those fields for it. As a codec factory it creates and configures a MediaCodec adapter on
 * supplied handler threads. As an observer it forwards loader results. Other methods start a
 * session init, compare type constructors, track a text selection range, handle load failures and
 * post notification bitmaps. flag is the shared mutable state: some paths set or clear it, and
 * later calls read it to skip or change work. Using an instance built for another role leads to
 * mismatched casts.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaCodec;
import android.media.MediaCrypto;
import android.media.MediaFormat;
import android.net.Uri;
import android.os.Build;
import android.os.HandlerThread;
import android.os.Trace;
import android.util.Log;
import android.view.Surface;
import android.view.View;


import flipboard.activities.FlipboardActivity;
import flipboard.activities.TopicPickerActivity;
import flipboard.app.R;
import flipboard.model.FeedItem;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;

public final class MultiTypeHolder implements ThrowingConsumer {
    /**
     * Chooses the branch in accept and toString; the other methods ignore it and rely only on how
     * the fields were filled.
     */
    public final byte type;
    /**
     * Role-specific payload whose meaning depends on the constructor used; initSession may set it
     * to null.
     */
    public Object primary;
    /**
     * Role-specific marker: onChanged sets it, updateCursor clears it, and createAdapter, release
     * and the notification callbacks read it.
     */
    public boolean flag;
    public Object secondary;

    public MultiTypeHolder(Object primary, Object secondary, byte type) {
        this.type = type;
        this.primary = primary;
        this.secondary = secondary;
    }

    public MultiTypeHolder(Object primary, Object secondary, boolean enabled, byte type) {
        this.type = type;
        this.primary = primary;
        this.secondary = secondary;
        this.flag = enabled;
    }

    /**
     * primary holds the activity's loading string, resolved once here.
     */
    public MultiTypeHolder(FlipboardActivity activity) {
        this.type = (byte) 8;
        this.secondary = activity;
        this.primary = activity.getString(R.string.loading);
        this.flag = false;
    }

    public MultiTypeHolder(boolean enabled, Object primary, Object secondary, byte type) {
        this.type = type;
        this.flag = enabled;
        this.primary = primary;
        this.secondary = secondary;
    }

    public MultiTypeHolder(byte type) {
        this.type = type;
    }

    @Override // unnamed.ThrowingConsumer
    public void accept(Object obj) {
        // Type 7 sets the item's liked state for the key in secondary to the opposite of flag.
        // Every other type treats the throwable as a topic load failure in the picker.
        switch (this.type) {
            case 7:
                Throwable likeError = (Throwable) obj;
                likeError.getClass();
                ((FeedItem) this.primary).setLikedOnService((String) this.secondary, !this.flag);
                return;
            default:
                Throwable loadError = (Throwable) obj;
                loadError.getClass();
                MultiTypeFeedAdapter multiTypeFeedAdapter = (MultiTypeFeedAdapter) this.primary;
                ActionState actionState = (ActionState) multiTypeFeedAdapter.data;
                // Hides all list load UI and notifies the adapter before the error toast is shown.
                ListLoadState listLoadState = ListLoadState.HIDE_ALL;
                listLoadState.getClass();
                actionState.loadState = listLoadState;
                multiTypeFeedAdapter.notifyStateChanged();
                TopicPickerActivity topicPickerActivity = (TopicPickerActivity) this.secondary;
                View retryButton = topicPickerActivity.getRetryButton();
                ToastUtils.showErrorToast(R.string.please_try_again_later, topicPickerActivity);
                String message;
                // flag changes only the reported message, separating a retry from a first load.
                if (this.flag) {
                    message = "No topics to display in multi-topic picker after retry";
                } else {
                    message = "No topics to display in multi-topic picker";
                }
                ErrorReporter2.report(null, new IllegalStateException(message, loadError));
                TopicPickerActivity.Companion companion = TopicPickerActivity.Companion;
                // Entry 3 of the delegated properties resolves the retry view, which is made
                // visible and given a click listener holding the activity and adapter.
                retryButton.setVisibility(View.VISIBLE);
                retryButton.setOnClickListener(new ClickActionListener(topicPickerActivity, multiTypeFeedAdapter, (byte) 23));
                return;
        }
    }

    @Override
    public String toString() {
        // Types 11, 12 and 13 (library text) stand in MultiTypeHolderLibraryKinds.
        switch (this.type) {
            default:
                return super.toString();
        }
    }
}
