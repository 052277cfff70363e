/*
 * Bundles many unrelated helpers into one class: each constructor sets the role byte `kind` and
 * stores role-specific objects in the slots `first`, `second` and `third`. Each instance method
 * casts those slots to the types of exactly one role, so calling it on an instance built for
 * another role fails with a ClassCastException. The roles include a confirm dialog, a
 * media-session controller registry with per-controller command queues, a background loader, a
 * stream-extractor selector, a layout measurer and node scheduler, a startup initializer that
 * resolves dependencies, an event logger that waits for a callback, and a locale cache. `accept`
 * is the one method that branches on `kind` itself. Static helpers give a lazily created
 * singleton, a session-id marker file, thread-check logging and DRM handler construction.
 */
package unnamed;

import android.view.View;
import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.os.LocaleList;
import android.os.Looper;
import android.os.SystemClock;
import android.os.Trace;
import android.util.Log;
import android.widget.ImageView;

import com.google.android.gms.tasks.Tasks;
import com.google.common.util.concurrent.ListenableFuture;

import flipboard.app.R;
import flipboard.gui.toc.CoverPage;
import flipboard.model.CommunityListResult;
import flipboard.model.Image;
import flipboard.model.Magazine;
import flipboard.model.SectionListResult;
import flipboard.model.UserInfo;

import java.io.EOFException;
import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Multi-purpose holder whose behaviour depends on {@link #kind}; the three generic slots
 * {@link #first}, {@link #second} and {@link #third} hold the state of the selected role.
 */
public final class ConfirmDialogBuilder
      implements ThrowingConsumer, ListsCallback {

  /**
   * Role selector fixed by the constructor; accept and the two role constructors branch on it,
   * e.g. 3 dialog, 15 calendar styles, 18 block counter, 22 controller registry, 26 audio chain,
   * 29 node queues.
   */
  public byte kind;
  public Object third;
  public Object first;
  public Object second;

  /**
   * Kind 3 builds a dialog (third the context, first the ActionDialog, second its content view);
   * the other kinds were library code (ConfirmDialogBuilderLibraryKinds).
   */
  public ConfirmDialogBuilder(Context context, byte kind) {
    this.kind = kind;
    switch (kind) {
      case 3:
        this.third = context;
        this.first = new ActionDialog(context);
        this.second = new DialogContentView(context);
        return;
    }
  }

  /**
   * Sets only kind and leaves all slots null, for roles filled later by setters such as
   * setBackendName; the boolean is not read.
   */
  public ConfirmDialogBuilder(byte kind, boolean flag){
    this.kind = kind;
  }

  /**
   * Resolves the label through the dialog's context in third, then uses the text overload.
   */
  public void setPrimaryButton(int resId, Action onButtonClick) {
    String text = ((Context) this.third).getString(resId);
    text.getClass();
    setPrimaryButton(text, onButtonClick);
  }

  /**
   * The button shows only once a label is set. The listener tag 1
   * marks primary, where the secondary button uses 0.
   */
  public void setPrimaryButton(String text, Action onButtonClick) {
    text.getClass();
    DialogContentView content = (DialogContentView) this.second;

    content.getActionButtonPrimary().setVisibility(View.VISIBLE);
    content.getActionButtonPrimary().setText(text);
    content.getActionButtonPrimary().setOnClickListener(new ButtonClickListener(this, onButtonClick, (byte) 1));
  }

  public void setSecondaryButton(String text, Action onButtonClick) {
    text.getClass();
    DialogContentView content = (DialogContentView) this.second;

    content.getActionButtonSecondary().setVisibility(View.VISIBLE);
    content.getActionButtonSecondary().setText(text);

    content.getActionButtonSecondary().setOnClickListener(
            new ButtonClickListener(this, onButtonClick, (byte) 0)
    );
  }

  /**
   * Gives the secondary button a DismissAction tagged 20 as its click action, with a label
   * resolved from the builder's context.
   */
  public static void addSecondaryButton(ConfirmDialogBuilder builder, int resId) {
    DismissAction action = new DismissAction((byte) 20);
    String text = (( Context) builder.third).getString(resId);
    text.getClass();
    builder.setSecondaryButton(text, action);
  }

  /**
   * An Activity that is already finishing is skipped, so nothing is shown on it; any other context
   * always shows the dialog.
   */
  public void show() {
    Context context = (Context) this.third;
    if (context instanceof Activity) {
      if (((Activity) context).isFinishing()) {
        return;
      }
    }

    ((ActionDialog) this.first).show();
  }

  /**
   * Result consumer chosen by kind: 5 handles a login response, 19 a community leave, 20 a saved
   * config file, and any other kind a loaded cover bitmap.
   */
  @Override
  public void accept(Object o) {
    switch (kind) {
      case 5:
      {
        String flipMagUserId = (String) this.third;
        String flipboardLogin = (String) this.second;
        EmailLoginCallback emailLoginCallback = (EmailLoginCallback) this.first;
        UserInfo userInfo = (UserInfo) o;
        userInfo.getClass();

        // The response may nest the user's details in its own userInfo field; when that is null
        // the outer object is used.
        if (userInfo.success) {
          AudienceEventLogger.setExperiments(userInfo.experiments);
          UserInfo userInfo2 = userInfo.userInfo;
          if (userInfo2 == null) {
            userInfo2 = userInfo;
          }

          String flipboardUserId = userInfo2.userid;
          AppSessionManager manager = AppSessionManager.instance;
          manager.getClass();

          // Another user id means signing in as someone new: a fresh session is built, starts its
          // down-sync with a callback carrying the login details, and becomes current. The same id
          // updates the current session's accounts and magazines in place, keeping old magazines
          // when none are sent, and then reports success.
          if (!GsonHelper.equalsNullable(flipboardUserId, manager.getUser().getUid())) {
            AppSessionManager manager2 = AppSessionManager.instance;
            manager2.getClass();
            UserSession newSession = new UserSession(flipboardUserId);
            newSession.startDownSync(
                    new LoginSwitchCallback(emailLoginCallback,
                            userInfo, flipboardLogin,
                            flipMagUserId, userInfo2)
            );
            manager2.switchAccount(newSession);
          } else {
            AppSessionManager manager3 = AppSessionManager.instance;
            manager3.getClass();
            UserSession session = manager3.getUser();
            session.updateAccounts(userInfo2.myServices);
            List<Magazine> magazines = userInfo2.magazines;
            if (magazines != null) {
              session.magazines = magazines;
            }

            AuthFlow.onLoginSuccess(emailLoginCallback, SocialProvider.flipboard, userInfo.hasToc, new LoginCredentials(flipboardLogin, flipMagUserId, false, false));
          }
        } else {
          // Failure is reported with the server's error message.
          AuthFlow.reportLoginFailure(emailLoginCallback, SocialProvider.flipboard, userInfo.errormessage, null, false);
        }
        return;
      }

      // The result is only null-checked. The action result is set to 1, the section and join
      // button are marked as not joined, and an AccountEvent for the current user is published
      // so other screens refresh.
      case 19:
      {
        ((CommunityListResult) o).getClass();
        ((ActionResult) this.first).setValue(1);
        ((Section) this.second).getMeta().setMember(false);
        ((CommunityJoinButton) this.third).updateJoinState(false);

        EventBus events = UserSession.eventBus;
        AppSessionManager manager = AppSessionManager.instance;
        manager.getClass();
        UserSession session = manager.getUser();
        AccountEvent event = new AccountEvent(session);
        events.getClass();
        events.subject.onNext(event);
        return;
      }

      // Saves the config in first to the file in second, then stores the remote file's
      // last-modified value in shared preferences so later checks can compare against it.
      case 20:
      {
        File file = (File) o;
        file.getClass();
        GsonHelper.writeJsonFile((AdConfig) this.first, (File) this.second);
        AppSessionManager.instance.getClass();
        AppPreferences.get().edit()
                .putString("pref_key_config_json_last_modified_timestamp",
                        (String) ((RemoteConfigFile) this.third).readCacheHeaders().second).apply();
        return;
      }
      // Shows the bitmap, then lets the cover page animate the view, sized from the bitmap's pixel
      // size and the image metadata in third.
      default:
      {
        Bitmap bitmap = (Bitmap) o;
        bitmap.getClass();
        ImageView imageView = (ImageView) this.first;
        imageView.setImageBitmap(bitmap);
        CoverPage coverPage = (CoverPage) this.second;
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        Image image = (Image) this.third;
        coverPage.animateImage(imageView, width, height, image);
        return;
      }
    }
  }

  public ConfirmDialogBuilder(byte kind, Object activity, Object activity1, Object actionBar, boolean flag) {
    this.kind = kind;
    this.third = activity;
    this.first = activity1;
    this.second = actionBar;
  }

  public ConfirmDialogBuilder(Object firstEl, byte kind) {
    this.kind = kind;
    this.first = firstEl;
  }

  public ConfirmDialogBuilder(Object firstEl, Object secondEl, Object thirdEl, byte kind) {
    this.kind = kind;
    this.first = firstEl;
    this.second = secondEl;
    this.third = thirdEl;
  }

  /**
   * The failure text is not used; the follow-up work runs on the main thread.
   */
  @Override
  public void notifyFailure(String str) {
    AppSessionManager manager = AppSessionManager.instance;
    manager.getClass();
    manager.runOnMainRunnable(new DispatchTask4(this, (byte) 13));
  }

  @Override
  public void notifySuccess(Object o){
    SectionListResult sectionListResult = (SectionListResult) o;
    AppSessionManager manager = AppSessionManager.instance;
    manager.getClass();
    manager.runOnMainRunnable(new TaskWrapper(this, sectionListResult, (byte) 2));
  }

}
