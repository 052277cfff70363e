/*
 * Bundles many unrelated callbacks into one object: each instance carries a payload and a type
 * byte, and every interface method casts the payload to what that behaviour needs, switching on
 * the type where several behaviours share one method. The constructors fix the pair. The byte
 * constructor builds a fresh payload for a few kinds (counter, one-count latch, state holder,
 * value holder) and otherwise loads the bidder template and scans its adapters. The String
 * constructor parses an event-to-keys map, and the FileStore constructor points at a cached
 * settings file. A method called on an instance whose payload is of another type fails with
 * ClassCastException, so callers must match methods to the payload they supplied.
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

/**
 * One class serves as sink, consumer, menu callback, referrer listener, API callback, task
 * listener, lock and filter; which roles work depends only on the payload's actual type.
 */
public class PolymorphicHandler implements ThrowingConsumer, io.reactivex.rxjava3.functions.Function, io.reactivex.rxjava3.functions.Predicate, com.facebook.FacebookCallback {

    /**
     * Created on first use by getInstance with type 0, so it takes the default constructor branch.
     */
    public static PolymorphicHandler instance;
    /**
     * Every method casts this, so it must be the type the chosen behaviour expects; it is never
     * reassigned after construction.
     */
    public final Object payload;
    // selects which of the implemented behaviours this instance performs
    public final byte type;
    public static final AppFunctions appFunctions = new AppFunctions((byte) 17);

    public static volatile PolymorphicHandler lazyInstance;

    /**
     * Replaced with a new empty map each time the byte constructor takes its default branch, so
     * earlier contents are dropped.
     */
    public static HashMap bidderAdapters;

    /**
     * Stores the caller's payload without checks; kind decides which interface methods may later
     * be called on this instance.
     */
    public PolymorphicHandler(final Object handler, byte kind) {
        this.payload = handler;
        type = kind;
    }

    /**
     * Kind 8 gets a fresh counter; the other payloads were library code (PolymorphicHandlerLibraryKinds).
     */
    public PolymorphicHandler(byte kind) {
        this.type = kind;
        switch (kind) {
            case 8 -> this.payload = new AtomicInteger(0);
            default -> this.payload = null;
        }
    }

    /**
     * Type 3 reports a password-login error, 10 posts an action to the main thread, 11 shows
     * boards, 20 opens a link, and any other type may sync the account.
     */
    @Override
    public void accept(Object eventClz) {
        Object obj = payload;
        switch (type) {
            case 3:
                ((Throwable) eventClz).getClass();
                AppSessionManager sessionManager = AppSessionManager.instance;

                sessionManager.getClass();
                String string;
                // The message depends only on connectivity: offline gets the offline-login text,
                // otherwise a retry-later text; the throwable's own details are never shown.
                if (!sessionManager.getSyncManager().isConnected()) {
                    sessionManager.getClass();
                    string = sessionManager.appContext.getString(R.string.fl_account_login_failed_offline_message);
                } else {
                    sessionManager.getClass();
                    string = sessionManager.appContext.getString(R.string.please_try_again_later);
                }
                ((PasswordLoginCallback) obj).onError(string);
                return;
            case 10:
                ((Throwable) eventClz).getClass();
                AppSessionManager mainSessionManager = AppSessionManager.instance;

                mainSessionManager.getClass();
                // The throwable is only null-checked; the payload is wrapped in an action that
                // runAsMain runs on the main thread.
                mainSessionManager.runOnMain(new AvatarPickerAction((AudioRoutingMonitor) obj, (byte) 4));
                return;
            case 11:
                ArrayList boardList = (ArrayList) eventClz;
                boardList.getClass();
                flipboard.gui.board.BoardCreatorView boardCreatorView = (flipboard.gui.board.BoardCreatorView) obj;
                boardCreatorView.showBoards(boardList);
                return;
            case 20:
                final UrlEvent event = (UrlEvent) eventClz;
                event.getClass();
                final CustomTabsReaderActivity customTabsActivity = (CustomTabsReaderActivity) obj;
                final String url = event.url;
                // Ignored once the activity is destroyed or finishing, so a late event cannot
                // launch a tab from a dead screen.
                if(!customTabsActivity.destroyed && !customTabsActivity.isFinishing()) {
                    if(kotlin.text.StringsKt.startsWith(url, "https://", false) || kotlin.text.StringsKt.startsWith(url, "http://", false)) {
                        final Uri pageUri = Uri.parse(url);
                        new androidx.browser.customtabs.CustomTabsIntent.Builder().build().launchUrl(customTabsActivity, pageUri);
                        // Finishes only after the custom tab has been launched with the parsed
                        // URI.
                        customTabsActivity.finish();
                    }
                }
                return;
            default:
                AdConfig it = (AdConfig) eventClz;
                it.getClass();
                AppSessionManager manager = (AppSessionManager) obj;
                // The setting is only null-checked; a sync runs only when the current account
                // reports it needs one.
                if (manager.getCurrentAccount().shouldRefreshState(System.currentTimeMillis())) {
                    manager.getCurrentAccount().fetchRemoteState(null);
                }
                return;
        }
    }

    @Override
    public Object apply(Object type) {
        byte b = this.type;
        Object handler = payload;

        switch (b) {
            case 2:
                ((UserState) type).getClass();
                return (io.reactivex.rxjava3.core.Observable) handler;
            case 9:
                ((View) type).getClass();
                final AudioView audioView = (AudioView) handler;
                final Drawable drawable = audioView.getImageView().getDrawable();
                BitmapDrawable bitmapDrawable = null;
                if (drawable != null) {

                    // Renders the drawable at its intrinsic size, at least one pixel per side, into
                    // a new bitmap so its pixels can be blurred.
                    Bitmap bitmap = Bitmap.createBitmap(Math.max(1, drawable.getIntrinsicWidth()), Math.max(1, drawable.getIntrinsicHeight()), Bitmap.Config.ARGB_8888);
                    bitmap.getClass();

                    Canvas canvas = new Canvas(bitmap);
                    drawable.draw(canvas);
                    Context blurContext = audioView.getContext();
                    Bitmap blurredBitmap;
                    Object rs;
                    Object input;
                    Object output;
                    Object element;
                    Object scriptIntrinsicBlur;
                    if(bitmap.getWidth()>=1 && bitmap.getHeight()>=1) {
                        int width = bitmap.getWidth();
                        int height = bitmap.getHeight();
                        // Downscales to 10% before blurring, so a 400x300 image becomes 40x30 and
                        // the blur runs on far fewer pixels; a side under 10 pixels truncates to 0
                        // and no drawable is made.
                        float scale = 0.1F;
                        int scaledWidth = (int) (((float) width)*scale);
                        int scaledHeight = (int) (((float) height)*scale);
                        if(scaledWidth>=1 && scaledHeight>=1) {
                            try {
                                blurredBitmap = Bitmap.createScaledBitmap(bitmap, scaledWidth, scaledHeight, true);
                            } catch (RuntimeException e) {
                                blurredBitmap = null;
                            }
                        } else {
                            blurredBitmap = null;
                        }

                        if(blurredBitmap != null) {
                            rs = RenderScript.create(blurContext);
                            // The output allocation shares the input's type, the blurred result is
                            // copied back into the scaled bitmap, and all RenderScript objects are
                            // destroyed afterwards to free their native resources.
                            input = Allocation.createFromBitmap(((RenderScript)rs), blurredBitmap, Allocation.MipmapControl.MIPMAP_NONE, 1);
                            output = Allocation.createTyped(((RenderScript)rs), ((Allocation)input).getType());
                            element = Element.U8_4(((RenderScript)rs));
                            // 25 is the largest radius ScriptIntrinsicBlur accepts.
                            scriptIntrinsicBlur = ScriptIntrinsicBlur.create(((RenderScript)rs), (Element)element);
                            ((ScriptIntrinsicBlur)scriptIntrinsicBlur).setRadius(25.0f);
                            ((ScriptIntrinsicBlur)scriptIntrinsicBlur).setInput((Allocation)input);
                            ((ScriptIntrinsicBlur)scriptIntrinsicBlur).forEach((Allocation)output);
                            ((Allocation)output).copyTo(blurredBitmap);
                            ((RenderScript)rs).destroy();
                            ((Allocation)input).destroy();
                            ((Allocation)output).destroy();
                            ((ScriptIntrinsicBlur)scriptIntrinsicBlur).destroy();
                        }
                        else {
                            blurredBitmap = null;
                        }
                    }
                    else {
                        blurredBitmap = null;
                    }

                    // Every failure path leaves blurredBitmap null, so the result wraps a null drawable
                    // instead of throwing.
                    if (blurredBitmap == null) {
                        bitmapDrawable = null;
                    } else {
                        final Resources resources = audioView.getResources();
                        bitmapDrawable = new BitmapDrawable(resources, blurredBitmap);
                        Context tintContext = audioView.getContext();
                        tintContext.getClass();
                        int darkening = tintContext.getColor(R.color.image_foreground_darkening);
                        // Tinted with the image_foreground_darkening color using the DARKEN blend.
                        bitmapDrawable.setColorFilter(new android.graphics.PorterDuffColorFilter(darkening, android.graphics.PorterDuff.Mode.DARKEN));
                    }
                }
                // Also returned when the view has no drawable, wrapping null.
                return new Box(bitmapDrawable);
            case 18:
                type.getClass();
                return ((BoardsResponse) handler);
            default:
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
                    final EventBus eventBus = UserSession.eventBus;
                    BoardCreatedEvent changeEvent = new BoardCreatedEvent(currentAccount, magazine.remoteid);
                    eventBus.getClass();
                    eventBus.subject.onNext(changeEvent);
                }
                final Object obj = handler;
                // With addToHome set, the magazine is also added as a home section tagged
                // magazine_creation and the result is mapped through SubmitCallback; otherwise the
                // stream just emits the magazine.
                if (((CreateCustomMagazineActivity) obj).addToHome) {
                    final String remoteid = magazine.remoteid;
                    remoteid.getClass();
                    final String title = magazine.title;
                    // Only the privateMagazine visibility marks the new section private.
                    final boolean privateMagazine = magazine.magazineVisibility == MagazineVisibility.privateMagazine;
                    final io.reactivex.rxjava3.core.Observable item = HomeRequests.addSection(new Section(privateMagazine, remoteid, "magazine", title, "flipboard", null), "magazine_creation").map(new SubmitCallback(magazine, (byte) 20));
                    return item;
                } else {
                    return (io.reactivex.rxjava3.core.Observable) io.reactivex.rxjava3.core.Observable.just(magazine);
                }
        }
    }

    /**
     * True only for activity signals whose source is the payload activity, so signals from other
     * screens are filtered out.
     */
    @Override
    public boolean test(final Object o) {
        final UsageSignal usageSignal = (UsageSignal)o;
        usageSignal.getClass();
        final FirstLaunchCoverActivity firstLaunchCoverActivity = (FirstLaunchCoverActivity)this.payload;
        return usageSignal.activity == firstLaunchCoverActivity;
    }

    /**
     * Kind 25, the Facebook login callback of FacebookLoginLauncher (payload): the new token signs
     * in on the login screen, as a still-valid token does; a cancel or an error is reported there.
     */
    @Override
    public void onSuccess(final Object result) {
        final FacebookLoginLauncher launcher = (FacebookLoginLauncher) this.payload;
        launcher.activity.onTokenReceived("facebook", ((com.facebook.login.LoginResult) result).getAccessToken().getToken(), null, null);
    }

    @Override
    public void onCancel() {
        ((FacebookLoginLauncher) this.payload).activity.onLoginCancelled(SocialProvider.facebook);
    }

    @Override
    public void onError(final com.facebook.FacebookException error) {
        ((FacebookLoginLauncher) this.payload).activity.onServiceLoginError("facebook", error.getMessage(), "facebook_error");
    }
}
