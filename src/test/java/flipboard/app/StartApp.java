package flipboard.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.view.View;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.EditText;
import android.widget.TextView;
import androidx.compose.ui.node.RootForTest;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsConfiguration;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.compose.ui.text.AnnotatedString;
import backend.FlapBackend;
import backend.TrackerBackend;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.pluginapi.config.GlobalConfigProvider;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

/**
 * The start command (README), the host's part: Robolectric creates FlipboardApplication through the manifest, as the
 * device would, and launches the launcher activity, or the screen given as -Dscreen= (an activity class name, or a
 * deep link URL that the manifest's filters route), with -Dextras=key=value,... and -Dqualifiers= (in force before the
 * app is created; a large screen: w1280dp-h800dp-land).
 * It follows the activities each one starts; with -Dtap=text,text,... it then taps, on each screen in turn, the view
 * that shows that text or whose content description it is (else the field with that hint; also an element that
 * Compose draws), once it stands still on the screen or a dialog or pop-up over it, and follows the activity the tap
 * starts (hint=value types value into the field with that hint, or into the Compose text field that shows it as its
 * label or placeholder; <enter> presses the keyboard's Enter key in the
 * field typed into last; <back> presses Back on the window on top, a dialog's or the screen's; <swipe> swipes the shown
 * pager on to its next page; <link>url opens that
 * link from outside, as another app does; <share>text: another app shares that text with the app (<share-image>: a
 * picture); <pick-image> picks a picture in the system's picker the app opened (<pick-file>: a file that is not
 * one); <launch>: the
 * launcher starts the app again). Each started intent reaches its activity through a Parcel, as the system hands it over.
 * Each wait step moves the app's clock on 100 ms and draws a frame of each window. At the end it prints the texts the
 * last screen shows and saves its picture as
 * target/screen.png. The app's back end is the stand-in backend.FlapBackend (stubs/backend), started first on a free
 * local port. Surefire runs it only when named: mvn -B test -Dtest=StartApp
 */
@RunWith(StartApp.Runner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

  /** Robolectric's runner, with the device's qualifiers (-Dqualifiers=) in force before the app is created. */
  public static class Runner extends RobolectricTestRunner {
    public Runner(Class<?> test) throws org.junit.runners.model.InitializationError {
      super(test, defaultInjector().bind(GlobalConfigProvider.class,
          () -> new Config.Builder().setQualifiers(System.getProperty("qualifiers", "")).build()).build());
    }
  }

  @Test
  public void start() throws Exception {
    Context app = RuntimeEnvironment.getApplication();
    // A large screen's home (the cover page) animates without end; frames then come only as the walk's steps move
    // the clock, else Robolectric's choreographer, which moves the clock on by itself, never lets the screen settle.
    if (app.getResources().getConfiguration().smallestScreenWidthDp >= 600) ShadowChoreographer.setPaused(true);
    FlapBackend backend = FlapBackend.startForApp();
    // the social-login SDK's init provider (manifest), which a device creates before the first screen
    Robolectric.setupContentProvider(com.facebook.internal.FacebookInitProvider.class, "flipboard.app.FacebookInitProvider");
    TrackerBackend.pointApp(backend);
    addSystemChooser(app); // a screen of another package, which the walk leaves the app for
    addSystemPicker(app); // the system's file picker, which answers the app's GET_CONTENT
    addBrowser(app); // a browser with a Custom Tabs service, and the system's WebView
    bindsMediaPlaybackService(app); // a media controller's bind reaches the app's media session service
    playEveryMediaSource();
    // as the system does, each start is recorded with the activity that made it, which its result goes back to
    org.robolectric.shadows.ShadowInstrumentation.getInstrumentation().addMonitor(new android.app.Instrumentation.ActivityMonitor() {
      @Override
      public android.app.Instrumentation.ActivityResult onStartActivity(Context who, Intent started, android.os.Bundle options) {
        if (who instanceof Activity) askers.put(new Intent.FilterComparison(started), (Activity) who);
        return null;
      }
    });
    String screen = System.getProperty("screen", "");
    Intent intent;
    if (screen.isEmpty()) intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
    else if (screen.contains(":")) intent = new Intent(Intent.ACTION_VIEW, Uri.parse(screen)).setPackage(app.getPackageName());
    else intent = new Intent().setClassName(app, screen);
    for (String pair : System.getProperty("extras", "").split(",")) {
      int eq = pair.indexOf('=');
      if (eq > 0) intent.putExtra(pair.substring(0, eq), pair.substring(eq + 1));
    }
    Activity shown = follow(app, intent);
    for (String text : System.getProperty("tap", "").split(",")) {
      int before = walked.size();
      // <link>url: a link that the user opens from outside (another app), at this point of the walk
      if (text.startsWith("<link>")) shown = follow(app, new Intent(Intent.ACTION_VIEW, Uri.parse(text.substring(6))).setPackage(app.getPackageName()));
      // <share>text: another app shares that text with the app (ACTION_SEND, text/plain), as its share sheet does
      else if (text.startsWith("<share>")) shown = follow(app, new Intent(Intent.ACTION_SEND).setType("text/plain")
          .putExtra(Intent.EXTRA_TEXT, text.substring(7)).setPackage(app.getPackageName()));
      // <share-image>: another app (a gallery) shares a picture with the app (ACTION_SEND, image/png, EXTRA_STREAM)
      else if (text.equals("<share-image>")) shown = follow(app, sharedPicture(app));
      // <launch>: the launcher starts the app again (its icon tapped after Back closed it)
      else if (text.equals("<launch>")) shown = follow(app, app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
      else if (!text.isEmpty() && shown != null) shown = tap(app, shown, text);
      // the screen opened from outside and those it started in turn (a link's router starts its route's screen)
      if (text.startsWith("<link>") || text.startsWith("<share") || text.equals("<launch>")) openedFromOutside.addAll(walked.subList(Math.min(before, walked.size()), walked.size()));
      printToast();
    }
    if (shown == null) return;
    // what the screen does on its own settles, as a user looks at it (the app's timers that run in real time too, such
    // as the pause a search field waits for after typing)
    for (int i = 0; i < 20; i++) {
      step(shown);
      Thread.sleep(50);
    }
    printToast();
    View root = shown.getWindow().getDecorView();
    System.out.println("SCREEN " + shown.getClass().getName() + (shown.isFinishing() ? " (finishing)" : ""));
    for (View window : windows(shown)) printTexts(window);
    if (root.getWidth() == 0 || root.getHeight() == 0) {
      android.util.DisplayMetrics metrics = app.getResources().getDisplayMetrics();
      root.measure(View.MeasureSpec.makeMeasureSpec(metrics.widthPixels, View.MeasureSpec.EXACTLY),
          View.MeasureSpec.makeMeasureSpec(metrics.heightPixels, View.MeasureSpec.EXACTLY));
      root.layout(0, 0, metrics.widthPixels, metrics.heightPixels);
    }
    Bitmap picture = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
    frameTime(root);
    root.draw(new Canvas(picture));
    File file = new File("target/screen.png");
    try (FileOutputStream out = new FileOutputStream(file)) {
      picture.compress(Bitmap.CompressFormat.PNG, 100, out);
    }
    System.out.println("PICTURE " + file.getAbsolutePath());
    backend.stop();
  }

  /** How many toasts the app had shown when the walk last looked. */
  private static int toasts;

  /** Prints the toast the app showed since the walk last looked (the latest one), as a reader sees it over the screen. */
  private static void printToast() {
    if (org.robolectric.shadows.ShadowToast.shownToastCount() == toasts) return;
    toasts = org.robolectric.shadows.ShadowToast.shownToastCount();
    System.out.println("TOAST " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
  }

  /** A picture that another app (a gallery) shares. */
  static Intent sharedPicture(Context app) {
    return new Intent(Intent.ACTION_SEND).setType("image/png").putExtra(Intent.EXTRA_STREAM, picture(app))
        .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION).setPackage(app.getPackageName());
  }

  /** A picture in a gallery: its content URI, which that app's provider answers with a small PNG (teal). */
  public static Uri picture(Context app) {
    Bitmap picture = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
    picture.eraseColor(0xff009688);
    java.io.ByteArrayOutputStream png = new java.io.ByteArrayOutputStream();
    picture.compress(Bitmap.CompressFormat.PNG, 100, png);
    Uri uri = Uri.parse("content://com.android.gallery3d.provider/picture/1");
    Shadows.shadowOf(app.getContentResolver()).registerInputStreamSupplier(uri, () -> new java.io.ByteArrayInputStream(png.toByteArray()));
    return uri;
  }

  /** A file that is not a picture, in a file manager: its content URI, which that app's provider answers with text. */
  public static Uri textFile(Context app) {
    Uri uri = Uri.parse("content://com.android.externalstorage.documents/document/notes.txt");
    Shadows.shadowOf(app.getContentResolver()).registerInputStreamSupplier(uri, () -> new java.io.ByteArrayInputStream("Notes".getBytes()));
    return uri;
  }

  /** Registers the system's file picker, which a device has (another package's screen that answers GET_CONTENT). */
  public static void addSystemPicker(Context app) {
    android.content.ComponentName picker = new android.content.ComponentName("com.android.documentsui", "com.android.documentsui.picker.PickActivity");
    Shadows.shadowOf(app.getPackageManager()).addActivityIfNotPresent(picker);
    android.content.IntentFilter picks = new android.content.IntentFilter(Intent.ACTION_GET_CONTENT);
    picks.addCategory(Intent.CATEGORY_DEFAULT);
    picks.addCategory(Intent.CATEGORY_OPENABLE);
    try {
      picks.addDataType("*/*");
    } catch (android.content.IntentFilter.MalformedMimeTypeException e) {
      throw new IllegalStateException(e);
    }
    Shadows.shadowOf(app.getPackageManager()).addIntentFilterForActivity(picker, picks);
  }

  /** Registers the system's share chooser, which a device has (another package's screen that answers ACTION_CHOOSER). */
  public static void addSystemChooser(Context app) {
    android.content.ComponentName chooser = new android.content.ComponentName("android", "com.android.internal.app.ChooserActivity");
    Shadows.shadowOf(app.getPackageManager()).addActivityIfNotPresent(chooser);
    android.content.IntentFilter chooses = new android.content.IntentFilter(Intent.ACTION_CHOOSER);
    chooses.addCategory(Intent.CATEGORY_DEFAULT);
    Shadows.shadowOf(app.getPackageManager()).addIntentFilterForActivity(chooser, chooses);
  }

  /** Registers a browser that a device has: its screen opens web links (another package's), its Custom Tabs service
   *  connects when the app binds to it; and the system's WebView package. */
  public static void addBrowser(Context app) {
    android.content.ComponentName tab = new android.content.ComponentName("com.android.chrome", "com.google.android.apps.chrome.Main");
    Shadows.shadowOf(app.getPackageManager()).addActivityIfNotPresent(tab);
    android.content.IntentFilter views = new android.content.IntentFilter(Intent.ACTION_VIEW);
    views.addCategory(Intent.CATEGORY_DEFAULT);
    views.addCategory(Intent.CATEGORY_BROWSABLE);
    views.addDataScheme("http");
    views.addDataScheme("https");
    Shadows.shadowOf(app.getPackageManager()).addIntentFilterForActivity(tab, views);
    String connect = androidx.browser.customtabs.CustomTabsService.ACTION_CUSTOM_TABS_CONNECTION;
    android.content.ComponentName service = new android.content.ComponentName("com.android.chrome", "org.chromium.chrome.browser.customtabs.CustomTabsConnectionService");
    Shadows.shadowOf(app.getPackageManager()).addServiceIfNotPresent(service);
    Shadows.shadowOf(app.getPackageManager()).addIntentFilterForService(service, new android.content.IntentFilter(connect));
    Shadows.shadowOf((android.app.Application) app).setComponentNameAndServiceForBindServiceForIntent(
        new Intent(connect).setPackage(service.getPackageName()), service, new android.support.customtabs.ICustomTabsService.Stub() {
          public boolean warmup(long flags) { return true; }
          public boolean newSession(android.support.customtabs.ICustomTabsCallback callback) { tabsCallback = callback; return true; }
          public boolean newSessionWithExtras(android.support.customtabs.ICustomTabsCallback callback, android.os.Bundle extras) { tabsCallback = callback; return true; }
          public boolean mayLaunchUrl(android.support.customtabs.ICustomTabsCallback callback, Uri url, android.os.Bundle extras, List<android.os.Bundle> others) { return true; }
          public android.os.Bundle extraCommand(String command, android.os.Bundle args) { return null; }
          public boolean updateVisuals(android.support.customtabs.ICustomTabsCallback callback, android.os.Bundle bundle) { return true; }
          public boolean requestPostMessageChannel(android.support.customtabs.ICustomTabsCallback callback, Uri origin) { return false; }
          public boolean requestPostMessageChannelWithExtras(android.support.customtabs.ICustomTabsCallback callback, Uri origin, android.os.Bundle extras) { return false; }
          public int postMessage(android.support.customtabs.ICustomTabsCallback callback, String message, android.os.Bundle extras) { return -3; }
          public boolean validateRelationship(android.support.customtabs.ICustomTabsCallback callback, int relation, Uri origin, android.os.Bundle extras) { return false; }
          public boolean receiveFile(android.support.customtabs.ICustomTabsCallback callback, Uri uri, int purpose, android.os.Bundle extras) { return false; }
          public boolean isEngagementSignalsApiAvailable(android.support.customtabs.ICustomTabsCallback callback, android.os.Bundle extras) { return false; }
          public boolean setEngagementSignalsCallback(android.support.customtabs.ICustomTabsCallback callback, android.os.IBinder signals, android.os.Bundle extras) { return false; }
        });
    android.content.pm.PackageInfo webView = new android.content.pm.PackageInfo();
    webView.packageName = "com.google.android.webview";
    org.robolectric.shadows.ShadowWebView.setCurrentWebViewPackage(webView);
  }

  /** The intent of the last screen the walk left the app for (a browser's tab), while the walk stays under it. */
  private static Intent outside;

  /** The app's Custom Tabs session callback, which the browser tells of its tab's navigation. */
  private static android.support.customtabs.ICustomTabsCallback tabsCallback;

  /** The MediaPlaybackService that the first bind created (a test destroys it at its end, as the system does). */
  public static android.app.Service playbackService;

  /**
   * Lets a media controller bind to the app's MediaPlaybackService as a device's system does: the first bind creates
   * the service (onCreate), and the binder its onBind gives the bind intent reaches the controller's connection.
   */
  public static void bindsMediaPlaybackService(Context app) {
    playbackService = null;
    android.content.ComponentName service = new android.content.ComponentName(app, flipboard.media.MediaPlaybackService.class);
    Intent bind = new Intent(androidx.media3.session.MediaSessionService.SERVICE_INTERFACE).setComponent(service);
    android.os.IBinder created = new android.os.Binder() {
      android.os.IBinder onBind;

      @Override
      public android.os.IInterface queryLocalInterface(String descriptor) {
        if (onBind == null) onBind = (playbackService = Robolectric.buildService(flipboard.media.MediaPlaybackService.class, bind).create().get()).onBind(bind);
        return onBind.queryLocalInterface(descriptor);
      }
    };
    Shadows.shadowOf((android.app.Application) app).setComponentNameAndServiceForBindServiceForIntent(bind, service, created);
  }

  /**
   * A device's media player plays whatever source it is given; Robolectric's knows only the sources it is told of: each
   * one gets its media info here (a minute long, ready at once).
   */
  public static void playEveryMediaSource() {
    org.robolectric.shadows.ShadowMediaPlayer.setMediaInfoProvider(source -> new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(60000, 0));
  }

  /** Taps (or types into) the view that shows text on the shown screen; the screen shown then. */
  private static Activity tap(Context app, Activity shown, String text) throws Exception {
    android.os.Bundle button = outside == null ? null : outside.getBundleExtra("android.support.customtabs.extra.ACTION_BUTTON_BUNDLE");
    if (button != null && text.equals(button.getString("android.support.customtabs.customaction.DESCRIPTION"))) {
      System.out.println("TAP " + text + " (the tab's button: the browser sends its intent with the page)");
      ((android.app.PendingIntent) button.getParcelable("android.support.customtabs.customaction.PENDING_INTENT"))
          .send(app, 0, new Intent().setData(outside.getData()));
      return follow(app, Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
    if (text.equals("<wait>")) { // the reader waits 6 s: the app's timers that run in real time go off
      System.out.println("WAIT");
      for (int i = 0; i < 60; i++, Thread.sleep(100)) step(shown);
      return shown;
    }
    if (text.equals("<pick-image>") || text.equals("<pick-file>")) { // in the system's picker over the app: the picked file goes back to the screen that asked
      Activity asker = outside == null || !Intent.ACTION_GET_CONTENT.equals(outside.getAction()) ? null : askers.get(new Intent.FilterComparison(outside));
      if (asker == null) throw new IllegalStateException("no picker is open for " + text);
      Uri picked = text.equals("<pick-image>") ? picture(app) : textFile(app);
      System.out.println("PICK " + picked);
      moveTo(asker, 2); // it starts again, the result reaching it before it resumes
      Shadows.shadowOf(asker).receiveResult(outside, Activity.RESULT_OK, new Intent().setData(picked));
      outside = null;
      moveTo(asker, 3);
      for (int i = 0; i < 10; i++) step(asker);
      return asker;
    }
    moveTo(shown, 3); // the reader is back on the app's screen (from another app's screen over it, which paused it)
    if (text.equals("<swipe>")) { // the reader swipes the shown pager on to its next page
      System.out.println("SWIPE");
      androidx.viewpager.widget.ViewPager pager = null;
      for (View window : windows(shown)) if (pager == null) pager = shown(window, androidx.viewpager.widget.ViewPager.class);
      if (pager == null) throw new IllegalStateException("no pager shows on " + shown.getClass().getName());
      pager.setCurrentItem(pager.getCurrentItem() + 1, true);
      for (int i = 0; i < 10; i++) step(shown);
      return shown;
    }
    if (text.equals("<flip>")) { // the reader flips to the next page: a quick swipe up the shown pages (right to left where they flip sideways)
      flipboard.flip.FlipView pages = shown(shown.getWindow().getDecorView(), flipboard.flip.FlipView.class);
      if (pages == null) throw new IllegalStateException("no pages to flip on " + shown.getClass().getName());
      System.out.println("FLIP");
      int[] at = new int[2];
      pages.getLocationInWindow(at);
      boolean sideways = pages.getOrientation() == unnamed.Orientation.HORIZONTAL;
      float dx = sideways ? pages.getWidth() / 3f : 0, dy = sideways ? 0 : pages.getHeight() / 3f;
      long now = android.os.SystemClock.uptimeMillis();
      for (int i = 0; i <= 4; i++) pages.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now + i * 20, i == 0 ? MotionEvent.ACTION_DOWN
          : i == 4 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE, at[0] + pages.getWidth() / 2f + dx - i * dx / 2, at[1] + pages.getHeight() / 2f + dy - i * dy / 2, 0));
      for (int i = 0; i < 10; i++) step(shown);
      return shown;
    }
    if (text.startsWith("<drag>")) { // the reader drags the list row that shows the text up one row by its handle (the row's view that takes touches)
      View row = waitForText(shown, text.substring(6), false);
      while (row != null && !(row.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) row = row.getParent() instanceof View ? (View) row.getParent() : null;
      View handle = row == null ? null : handle(row);
      if (handle == null) throw new IllegalStateException("no list row with a handle shows \"" + text.substring(6) + "\" on " + shown.getClass().getName());
      System.out.println("DRAG " + text.substring(6));
      int[] at = new int[2];
      handle.getLocationInWindow(at);
      float x = at[0] + handle.getWidth() / 2f, y = at[1] + handle.getHeight() / 2f, dy = row.getHeight() * 1.1f;
      long now = android.os.SystemClock.uptimeMillis();
      for (int i = 0; i <= 9; i++) {
        row.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now + i * 50, i == 0 ? MotionEvent.ACTION_DOWN
            : i == 9 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE, x, y - dy * Math.min(i, 8) / 8, 0));
        step(shown);
      }
      for (int i = 0; i < 10; i++) step(shown);
      return shown;
    }
    boolean hold = text.startsWith("<hold>"); // the reader presses and holds the view that shows the text (its long press)
    if (hold) text = text.substring(6);
    int eq = text.indexOf('=');
    View view = text.equals("<enter>") ? typed : text.equals("<back>") ? windows(shown).get(0) // the window on top
        : waitForText(shown, eq >= 0 ? text.substring(0, eq) : text, eq >= 0);
    if (view == null) throw new IllegalStateException("no view shows \"" + text + "\" on " + shown.getClass().getName());
    if (eq >= 0) {
      System.out.println("TYPE " + text);
      if (view instanceof EditText) ((EditText) view).setText(text.substring(eq + 1));
      else foundField.getConfig().get(SemanticsActions.INSTANCE.getSetText()).getAction() // a Compose text field: its own SetText
          .invoke(new AnnotatedString(text.substring(eq + 1), Collections.emptyList(), Collections.emptyList()));
      typed = view;
      return shown;
    }
    View clickable = view;
    while (!(hold ? clickable.isLongClickable() : clickable.isClickable()) && clickable.getParent() instanceof View) clickable = (View) clickable.getParent();
    // a control that isn't enabled takes no tap, as under a finger
    boolean disabled = foundArea == null && !text.equals("<enter>") && !text.equals("<back>") && !(view.isEnabled() && clickable.isEnabled());
    System.out.println((hold ? "HOLD " : "TAP ") + text + (disabled ? " (not enabled: nothing happens)" : ""));
    if (disabled) return shown;
    if (hold) {
      clickable.performLongClick();
    } else if (text.equals("<enter>") || text.equals("<back>")) { // the keyboard's Enter key, in the field typed into last; Back
      for (int action : new int[] {android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.ACTION_UP}) {
        view.dispatchKeyEvent(new android.view.KeyEvent(action, text.equals("<back>") ? android.view.KeyEvent.KEYCODE_BACK
            : android.view.KeyEvent.KEYCODE_ENTER));
      }
    // a field, a view its page handles or an element drawn by Compose: touched, as a finger would
    } else if (view instanceof EditText || !clickable.isClickable() || clickable instanceof android.widget.AdapterView || foundArea != null) {
      int[] at = new int[2];
      view.getLocationInWindow(at);
      float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
      if (foundArea != null) {
        x = foundArea.exactCenterX();
        y = foundArea.exactCenterY();
      }
      long now = android.os.SystemClock.uptimeMillis();
      view.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
      view.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    } else {
      clickable.performClick();
    }
    Intent next = null;
    for (int i = 0; i < 20 && next == null; i++) {
      step(shown); // the app's clock moves on too (taps, animations)
      next = Shadows.shadowOf(shown).getNextStartedActivity();
      if (next == null) next = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
      int at = walked.indexOf(shown);
      if (next == null && shown.isFinishing() && at > 0) { // back to the screen under it; the result goes to the one that asked
        Activity under = walked.remove(at - 1);
        Activity asker = askers.get(new Intent.FilterComparison(shown.getIntent()));
        // as on a device, the closed screen pauses, the one under it starts again (the result reaching it before it
        // resumes) and resumes, and the closed screen goes away
        moveTo(shown, 2);
        if (!under.isFinishing()) moveTo(under, 2);
        if (!openedFromOutside.contains(shown)) { // one opened from outside was not started for a result by the screen under it
          Shadows.shadowOf(walked.contains(asker) ? asker : under).receiveResult(shown.getIntent(), Shadows.shadowOf(shown).getResultCode(), Shadows.shadowOf(shown).getResultIntent());
        }
        if (!under.isFinishing()) moveTo(under, 3);
        moveTo(shown, 1);
        states.remove(shown);
        controllers.remove(shown).destroy();
        walked.remove(shown);
        walked.add(under);
        View window = shown.getWindow().peekDecorView(); // a finished screen's window closes, as on a device
        if (window != null && window.isAttachedToWindow()) shown.getWindowManager().removeViewImmediate(window);
        shown = under;
        System.out.println("BACK " + shown.getClass().getName());
      }
      if (next == null) Thread.sleep(100);
    }
    return next != null ? follow(app, next) : shown;
  }

  /** The field the walk typed into last. */
  private static View typed;

  /** The activity that started each intent (by the intent's filter, as Robolectric keeps its request code). */
  private static final java.util.Map<Intent.FilterComparison, Activity> askers = new java.util.HashMap<>();

  /** The screens that <link> and <share> opened from outside. */
  private static final List<Activity> openedFromOutside = new ArrayList<>();

  /** The activities the walk started, in order. */
  private static final List<Activity> walked = new ArrayList<>();

  /** The controller of each activity the walk started. */
  private static final java.util.Map<Activity, ActivityController<? extends Activity>> controllers = new java.util.HashMap<>();

  /** Starts the intent's activity, and each activity that one starts in turn; the last one. */
  private static Activity follow(Context app, Intent intent) throws Exception {
    Activity shown = walked.isEmpty() ? null : walked.get(walked.size() - 1); // the screen the walk is on
    for (int hop = 0; intent != null && hop < 10; hop++) {
      ActivityInfo info = intent.resolveActivityInfo(app.getPackageManager(), 0);
      // a system screen (a permission request, the share chooser) or another app's (a browser): stay
      if ((info == null || !info.packageName.equals(app.getPackageName())) && shown != null) {
        System.out.println("OUTSIDE " + intent);
        outside = intent;
        // a tab of the app's Custom Tabs session: the browser reports it shown (TAB_SHOWN)
        if (tabsCallback != null && intent.getExtras() != null && intent.getExtras().getBinder("android.support.customtabs.extra.SESSION") != null) tabsCallback.onNavigationEvent(5, null);
        for (int i = walked.size() - 1; shown.isFinishing() && i >= 0; i--) shown = walked.get(i); // the app's screen under it
        if (shown.isFinishing()) shown = null;
        cover(shown, !Intent.ACTION_CHOOSER.equals(intent.getAction())); // the chooser shows over it, a browser fills the screen
        break;
      }
      if (info == null) throw new IllegalStateException("no activity for " + intent);
      Activity open = openScreen(info, intent);
      if (open != null) { // handed to the screen already open, as the system does
        System.out.println("NEWINTENT " + info.name + " " + intent);
        shown = open;
        intent = Shadows.shadowOf(shown).getNextStartedActivity();
        if (intent == null) intent = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        continue;
      }
      System.out.println("START " + info.name + " " + intent);
      // the activities started before it in the same go (Robolectric hands the last one first) lie under it: not shown
      while (Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) continue;
      Class<? extends Activity> type = Class.forName(info.targetActivity != null ? info.targetActivity : info.name).asSubclass(Activity.class); // an alias: its target
      // a start that clears the task closes its screens, as the system does
      if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) while (!walked.isEmpty()) close(walked.remove(walked.size() - 1));
      Activity under = top();
      ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, throughParcel(intent));
      // as the system tells it, it is its task's root unless it opens over a screen of the walk (all one task)
      Shadows.shadowOf(controller.get()).setIsTaskRoot(under == null);
      cover(under, false); // the screen under it pauses first
      controller.create();
      // as on a device, an activity that finishes in onCreate is not started (no onStart, onResume)
      if (!controller.get().isFinishing()) {
        controller.start().postCreate(null).resume().visible();
        states.put(controller.get(), 3);
        cover(under, fills(controller.get())); // and stops once this one fills the screen over it
      }
      ShadowLooper.idleMainLooper();
      shown = controller.get();
      walked.add(shown);
      controllers.put(shown, controller);
      intent = Shadows.shadowOf(shown).getNextStartedActivity();
      if (intent == null) intent = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
      if (intent == null && shown.isFinishing() && under != null) { // it finished at once and started nothing: the screen under it resumes
        moveTo(under, 3);
        shown = under;
      }
    }
    return shown;
  }

  /**
   * The intent as the started activity gets it: the system hands an intent over through a Parcel (a List extra put as
   * Serializable comes back an ArrayList), while Robolectric hands over the same object.
   */
  public static Intent throughParcel(Intent intent) {
    android.os.Parcel parcel = android.os.Parcel.obtain();
    try {
      intent.writeToParcel(parcel, 0);
      parcel.setDataPosition(0);
      Intent handed = Intent.CREATOR.createFromParcel(parcel);
      handed.setExtrasClassLoader(StartApp.class.getClassLoader());
      return handed;
    } finally {
      parcel.recycle();
    }
  }

  /**
   * The open screen that the system hands the intent to (onNewIntent) instead of starting a new one, as its launch mode
   * and the intent's flags say; null when a new one is started. With FLAG_ACTIVITY_CLEAR_TOP the screens over the open
   * one close, and a standard one without FLAG_ACTIVITY_SINGLE_TOP closes too, to be started anew.
   */
  private static Activity openScreen(ActivityInfo info, Intent intent) {
    String name = info.targetActivity != null ? info.targetActivity : info.name;
    int at = walked.size() - 1;
    while (at >= 0 && (walked.get(at).isFinishing() || !walked.get(at).getClass().getName().equals(name))) at--;
    if (at < 0) return null;
    boolean singleTop = info.launchMode != ActivityInfo.LAUNCH_MULTIPLE || (intent.getFlags() & Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0;
    boolean clearTop = (intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0 || info.launchMode >= ActivityInfo.LAUNCH_SINGLE_TASK;
    boolean onTop = walked.subList(at + 1, walked.size()).stream().allMatch(Activity::isFinishing);
    if (!clearTop && !(singleTop && onTop)) return null;
    for (int i = walked.size() - 1; i > at || (i == at && !singleTop); i--) close(walked.remove(i));
    if (!singleTop) return null;
    Activity open = walked.get(at);
    moveTo(open, 2); // paused (or started again), given the intent, resumed
    controllers.get(open).newIntent(throughParcel(intent));
    moveTo(open, 3);
    ShadowLooper.idleMainLooper();
    return open;
  }

  /** Closes a screen of the walk, as the system does when the screens over one or its task are cleared: it finishes,
   *  pauses, stops and goes away, and its window closes. */
  private static void close(Activity over) {
    if (over.isFinishing()) return; // gone already
    over.finish();
    moveTo(over, 1);
    states.remove(over);
    controllers.remove(over).destroy();
    View window = over.getWindow().peekDecorView();
    if (window != null && window.isAttachedToWindow()) over.getWindowManager().removeViewImmediate(window);
  }

  /** The topmost screen of the walk that isn't finishing, else null. */
  private static Activity top() {
    for (int i = walked.size() - 1; i >= 0; i--) if (!walked.get(i).isFinishing()) return walked.get(i);
    return null;
  }

  /** Where each started screen's life stands: 3 resumed, 2 paused, 1 stopped (one that finished in onCreate has none). */
  private static final java.util.Map<Activity, Integer> states = new java.util.HashMap<>();

  /** Moves a started screen's life down or up to the state given, through the calls a device makes (onPause, onStop;
   *  onRestart, onStart, onResume). */
  private static void moveTo(Activity screen, int state) {
    Integer now = states.get(screen);
    if (now == null || now == state) return;
    ActivityController<? extends Activity> controller = controllers.get(screen);
    if (now == 3) controller.pause();
    if (now >= 2 && state == 1) controller.stop();
    if (now == 1) controller.restart();
    if (state == 3) controller.resume();
    states.put(screen, state);
  }

  /** Pauses the screen that another one opens over, and stops it when that one fills the screen, as the system does. */
  private static void cover(Activity under, boolean filled) {
    if (states.containsKey(under)) moveTo(under, Math.min(states.get(under), filled ? 1 : 2));
  }

  /** Whether the screen fills the display (its theme is neither translucent nor floating), so that the one under it stops. */
  private static boolean fills(Activity screen) {
    android.content.res.TypedArray theme = screen.obtainStyledAttributes(new int[] {android.R.attr.windowIsTranslucent, android.R.attr.windowIsFloating});
    try {
      return !theme.getBoolean(0, false) && !theme.getBoolean(1, false);
    } finally {
      theme.recycle();
    }
  }

  /** The activity's window and the windows opened over it (dialogs, pop-ups), topmost first. */
  private static List<View> windows(Activity shown) {
    List<View> roots = new ArrayList<>(ReflectionHelpers.<List<View>>getField(WindowManagerGlobal.getInstance(), "mViews"));
    int at = Math.max(0, roots.indexOf(shown.getWindow().getDecorView()));
    List<View> over = new ArrayList<>(roots.subList(at, roots.size()));
    Collections.reverse(over);
    for (View root : roots.subList(0, at)) { // a dialog its activity shows while starting is added before the activity's own window
      Context owner = root.getContext();
      while (owner instanceof android.content.ContextWrapper && owner != shown) owner = ((android.content.ContextWrapper) owner).getBaseContext();
      if (owner == shown) over.add(0, root);
    }
    return over;
  }

  /**
   * The shown view whose text is the given one (one that a touch acts on first), else the text field whose hint it is
   * (with field, only such a field), on the activity or a window over it, waiting up to 15 s for it to show and stand
   * still, since screens fill from the back end.
   */
  private static View waitForText(Activity shown, String text, boolean field) throws InterruptedException {
    int[] last = null;
    for (int i = 0; i < 150; i++) {
      step(shown);
      View found = null;
      foundArea = null;
      for (View window : windows(shown)) { // one that does something when touched first (a button, not a title)
        if (found == null && !field) found = findText(window, text, false, true);
        if (found == null && !field) found = findText(window, text, false, false);
        if (found == null) found = findText(window, text, true, false);
      }
      int[] at = new int[2];
      if (found != null) found.getLocationOnScreen(at);
      if (foundArea != null) at = new int[] {foundArea.left, foundArea.top};
      if (found != null && java.util.Arrays.equals(at, last)) return found; // where it stays, as a user waits for it
      last = found != null ? at : null;
      if (found == null && i >= 10) for (View window : windows(shown)) scrollOn(window); // not there after 1 s: swipe the lists on
      Thread.sleep(100);
    }
    return null;
  }

  /** The first view of that type shown in the view's tree, else null. */
  private static <T extends View> T shown(View view, Class<T> type) {
    if (view.getVisibility() != View.VISIBLE || !view.getGlobalVisibleRect(new android.graphics.Rect())) return null;
    if (type.isInstance(view)) return type.cast(view);
    for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
      T found = shown(((ViewGroup) view).getChildAt(i), type);
      if (found != null) return found;
    }
    return null;
  }

  /** The view in a list row that takes touches of its own (a drag handle), else null. */
  private static View handle(View view) {
    if (Shadows.shadowOf(view).getOnTouchListener() != null) return view;
    for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
      View found = handle(((ViewGroup) view).getChildAt(i));
      if (found != null) return found;
    }
    return null;
  }

  /** Scrolls each shown list (RecyclerView, ScrollView) that has more below on by half its height, as a user's swipe. */
  private static void scrollOn(View view) {
    if (view.getVisibility() != View.VISIBLE || !view.getGlobalVisibleRect(new android.graphics.Rect())) return;
    if ((view instanceof androidx.recyclerview.widget.RecyclerView || view instanceof android.widget.ScrollView
        || view instanceof androidx.core.widget.NestedScrollView) && view.canScrollVertically(1)) view.scrollBy(0, view.getHeight() / 2);
    if (view instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) scrollOn(((ViewGroup) view).getChildAt(i));
  }

  /**
   * 100 ms of the app's clock, and a frame drawn of each window, as the device draws them: what moves in a view's
   * draw (a pager's or list's scroll) moves on.
   */
  private static void step(Activity shown) {
    ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
    for (View window : windows(shown)) {
      if (window.getWidth() > 0 && window.getHeight() > 0) {
        frameTime(window);
        window.draw(new Canvas(Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888)));
      }
    }
    ShadowLooper.idleMainLooper();
  }

  /** The frame's time, which the window's views animate by (the device's window sets it as it draws each frame). */
  private static void frameTime(View window) {
    Object attachInfo = ReflectionHelpers.getField(window, "mAttachInfo");
    if (attachInfo != null) ReflectionHelpers.setField(attachInfo, "mDrawingTime", android.os.SystemClock.uptimeMillis());
  }

  /** Where the view found last shows the text in its window when it is an element that Compose draws in it, else null. */
  private static android.graphics.Rect foundArea;

  private static View findText(View view, String text, boolean field, boolean clickable) {
    if (view.getVisibility() != View.VISIBLE || !view.getGlobalVisibleRect(new android.graphics.Rect())) return null; // not on the screen
    if (view instanceof RootForTest) {
      foundArea = findNode(((RootForTest) view).getSemanticsOwner().getUnmergedRootSemanticsNode(), text, field);
      if (foundArea != null) return view;
    }
    boolean touchable = !clickable;
    for (View up = view; !touchable && up != null; up = up.getParent() instanceof View ? (View) up.getParent() : null) touchable = up.isClickable();
    CharSequence shown = field ? (view instanceof TextView ? ((TextView) view).getHint() : null) : textOf(view);
    if (touchable && shown != null && (view instanceof EditText) == field && reads(shown, text)) return view;
    // an icon's label: its content description, which is what a user is told it does
    if (touchable && !field && view.getContentDescription() != null && view.getContentDescription().toString().trim().equalsIgnoreCase(text)) return view;
    // a link in a text (its clickable span): touched at the middle of its first line, as a finger does
    if (touchable && !field && shown instanceof android.text.Spanned && view instanceof TextView && ((TextView) view).getLayout() != null) {
      android.text.Spanned spanned = (android.text.Spanned) shown;
      for (android.text.style.ClickableSpan link : spanned.getSpans(0, spanned.length(), android.text.style.ClickableSpan.class)) {
        int start = spanned.getSpanStart(link), end = spanned.getSpanEnd(link), at[] = new int[2];
        if (!spanned.subSequence(start, end).toString().trim().equalsIgnoreCase(text)) continue;
        TextView tv = (TextView) view;
        android.text.Layout layout = tv.getLayout();
        int line = layout.getLineForOffset(start);
        view.getLocationInWindow(at);
        float right = layout.getLineForOffset(end) == line ? layout.getPrimaryHorizontal(end) : layout.getLineRight(line);
        int x = at[0] + tv.getTotalPaddingLeft() + (int) ((layout.getPrimaryHorizontal(start) + right) / 2);
        int y = at[1] + tv.getTotalPaddingTop() + (layout.getLineTop(line) + layout.getLineBottom(line)) / 2;
        foundArea = new android.graphics.Rect(x, y, x, y);
        return view;
      }
    }
    if (view instanceof ViewGroup) {
      ViewGroup group = (ViewGroup) view;
      for (int i = 0; i < group.getChildCount(); i++) {
        View found = findText(group.getChildAt(i), text, field, clickable);
        if (found != null) return found;
      }
    }
    return null;
  }

  /** Whether a view's text reads as the given one: all of it, or its first line, the title of a row with a subtitle under it. */
  private static boolean reads(CharSequence shown, String text) {
    return shown.toString().trim().equalsIgnoreCase(text) || shown.toString().split("\n")[0].trim().equalsIgnoreCase(text);
  }

  /** The area in its window of the composed element that shows the text or has it as content description, else null. */
  private static android.graphics.Rect findNode(SemanticsNode node, String text, boolean field) {
    androidx.compose.ui.geometry.Rect bounds = node.getBoundsInWindow();
    if (bounds.getWidth() <= 0 || bounds.getHeight() <= 0) return null;
    boolean shows = false;
    for (String shown : nodeTexts(node)) shows |= shown.trim().equalsIgnoreCase(text);
    // with field, a text field (one that takes SetText) that shows the text inside it (its label or placeholder); with
    // no text (`=value`), the first text field, one that shows no label
    if (field) shows = node.getConfig().contains(SemanticsActions.INSTANCE.getSetText()) && (text.isEmpty() || findNode(node, text, false) != null);
    if (shows) {
      if (field) foundField = node;
      return new android.graphics.Rect((int) bounds.getLeft(), (int) bounds.getTop(), (int) bounds.getRight(), (int) bounds.getBottom());
    }
    for (SemanticsNode child : node.getChildren()) {
      android.graphics.Rect found = findNode(child, text, field);
      if (found != null) return found;
    }
    return null;
  }

  /** The Compose text field found last by its label or placeholder (hint=value). */
  private static SemanticsNode foundField;

  /** A composed element's texts and content descriptions. */
  private static List<String> nodeTexts(SemanticsNode node) {
    List<String> texts = new ArrayList<>();
    SemanticsConfiguration config = node.getConfig();
    if (config.contains(SemanticsProperties.INSTANCE.getText())) {
      for (AnnotatedString line : config.get(SemanticsProperties.INSTANCE.getText())) texts.add(line.getText());
    }
    if (config.contains(SemanticsProperties.INSTANCE.getContentDescription())) texts.addAll(config.get(SemanticsProperties.INSTANCE.getContentDescription()));
    return texts;
  }

  private static void printNodes(SemanticsNode node) {
    if (node.getBoundsInWindow().getWidth() <= 0 || node.getBoundsInWindow().getHeight() <= 0) return;
    for (String text : nodeTexts(node)) if (!text.isEmpty()) System.out.println("TEXT " + text);
    for (SemanticsNode child : node.getChildren()) printNodes(child);
  }

  /** The text a view shows: a TextView's, or that of the app's own text views that draw it themselves (getText()). */
  private static CharSequence textOf(View view) {
    if (view instanceof TextView) return ((TextView) view).getText();
    try {
      Object text = view.getClass().getMethod("getText").invoke(view);
      return text instanceof CharSequence ? (CharSequence) text : null;
    } catch (ReflectiveOperationException e) {
      return null;
    }
  }

  private static void printTexts(View view) {
    if (view.getVisibility() != View.VISIBLE || !view.getGlobalVisibleRect(new android.graphics.Rect())) return;
    CharSequence text = textOf(view);
    if (text != null && text.length() > 0) System.out.println("TEXT " + text);
    if (view instanceof RootForTest) printNodes(((RootForTest) view).getSemanticsOwner().getUnmergedRootSemanticsNode());
    if (view instanceof ViewGroup) {
      ViewGroup group = (ViewGroup) view;
      for (int i = 0; i < group.getChildCount(); i++) printTexts(group.getChildAt(i));
    }
  }
}
