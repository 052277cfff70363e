/*
 * Kinds of PolymorphicHandler that stay out of the build, verbatim; nothing builds them. accept 20: a Custom Tabs link
 * event (UrlEvent, CustomTabsReaderActivity.destroyed/mediaExtensions, TabIntentBuilder exist nowhere; the custom-tab
 * reader chain has no caller). apply's default: a created magazine put at the front of the account's list and added
 * home through MagazineListEvent and HomeSections.add, which exist nowhere (and the tree's create button sends no
 * request). (Kind 3 is back.)
 */
package unnamed;

import androidx.compose.runtime.MutableState;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.util.Log;
import android.view.View;
import android.view.Window;
import com.adjust.sdk.GooglePlayInstallReferrerDetails;
import com.adjust.sdk.InstallReferrerReadListener;
import com.adjust.sdk.OnGooglePlayInstallReferrerReadListener;
import com.adjust.sdk.ReferrerDetails;
import com.amazon.device.ads.DtbCommonUtils;
import com.amazon.device.ads.DtbSharedPreferences;
import com.google.android.gms.tasks.OnCanceledListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import flipboard.activities.CustomTabsReaderActivity;
import flipboard.activities.FirstLaunchCoverActivity;
import flipboard.app.R;
import flipboard.createMagazine.CreateCustomMagazineActivity;
import flipboard.gui.section.item.AudioView;
import flipboard.model.BoardsResponse;
import flipboard.model.ConfigSetting;
import flipboard.model.Magazine;
import flipboard.model.UserState;
import java.io.File;
import java.io.FileInputStream;
import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.locks.ReentrantLock;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class PolymorphicHandlerUnreachableKinds {
    static void kind20(Object eventClz, Object obj) {
        final UrlEvent event = (UrlEvent) eventClz;
        event.getClass();
        final CustomTabsReaderActivity customTabsActivity = (CustomTabsReaderActivity) obj;
        final String url = event.url;
        final List mediaExtensions = CustomTabsReaderActivity.mediaExtensions;
        // Ignored once the activity is destroyed or finishing, so a late event cannot
        // launch a tab from a dead screen.
        if(!customTabsActivity.destroyed && !customTabsActivity.isFinishing()) {
            if(StringHelper.startsWith(url, "https://", false) || StringHelper.startsWith(url, "http://", false)) {
                final Uri parse2 = Uri.parse(url);
                new TabIntentBuilder().build().launch(customTabsActivity, parse2);
                // Finishes only after the custom tab has been launched with the parsed
                // URI.
                customTabsActivity.finish();
            }
        }
        return;
    }
    static Object applyDefault(Object type, Object handler) {
        // The payload must be the CreateCustomMagazineActivity; the magazine goes to the
        // front of the account's list, when that list exists, and a change event with its
        // remote id is published.
        Magazine magazine = (Magazine) type;
        magazine.getClass();
        final AppSessionManager sessionManager = AppSessionManager.instance;

        sessionManager.getClass();
        final UserSession currentAccount = sessionManager.getCurrentAccount();
        final List magazines = currentAccount.magazines;
        if (magazines != null) {
            magazines.add(0, magazine);
            final AdSubject eventBus2 = UserSession.eventBus;
            MagazineListEvent changeEvent = new MagazineListEvent(currentAccount, magazine.remoteid);
            eventBus2.getClass();
            eventBus2.publisher.onNext(changeEvent);
        }
        final Object obj = handler;
        // With addToHome set, the magazine is also added as a home section tagged
        // magazine_creation and the result is mapped through SubmitCallback; otherwise the
        // stream just emits the magazine.
        if (((CreateCustomMagazineActivity) obj).addToHome) {
            final Object companion = Section.Companion;
            final String remoteid = magazine.remoteid;
            remoteid.getClass();
            final String title = magazine.title;
            // Only the privateMagazine visibility marks the new section private.
            final boolean privateMagazine = magazine.magazineVisibility == MagazineVisibility.privateMagazine;
            final Observable2 item = HomeSections.add(new Section(privateMagazine, remoteid, "magazine", title, "flipboard", null), "magazine_creation").map(new SubmitCallback(magazine, (byte) 20));
            return item;
        } else {
            return (Observable2) Observable2.just(magazine);
        }

    }
}
