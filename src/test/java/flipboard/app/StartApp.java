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
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

/**
 * The start command (README), the host's part: Robolectric creates FlipboardApplication through the manifest, as the
 * device would, and launches the launcher activity, or the screen given as -Dscreen= (an activity class name, or a
 * deep link URL that the manifest's filters route), with -Dextras=key=value,... and -Dqualifiers= (e.g. +sw720dp).
 * It follows the activities each one starts; with -Dtap=text,text,... it then taps, on each screen in turn, the view
 * that shows that text (else the field with that hint), on the screen or a dialog or pop-up over it, and follows the
 * activity the tap starts (hint=value types value into the field with that hint). At the end it prints the texts the last screen shows and saves its picture as target/screen.png. The app's
 * back end is the stand-in backend.FlapBackend (stubs/backend), started first on a free local port. Surefire runs it
 * only when named: mvn -B test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

  @Test
  public void start() throws Exception {
    String qualifiers = System.getProperty("qualifiers", "");
    if (!qualifiers.isEmpty()) RuntimeEnvironment.setQualifiers(qualifiers);
    Context app = RuntimeEnvironment.getApplication();
    FlapBackend backend = FlapBackend.startForApp();
    TrackerBackend.pointApp(backend);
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
      if (!text.isEmpty() && shown != null) shown = tap(app, shown, text);
    }
    if (shown == null) return;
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
    root.draw(new Canvas(picture));
    File file = new File("target/screen.png");
    try (FileOutputStream out = new FileOutputStream(file)) {
      picture.compress(Bitmap.CompressFormat.PNG, 100, out);
    }
    System.out.println("PICTURE " + file.getAbsolutePath());
    backend.stop();
  }

  /** Taps (or types into) the view that shows text on the shown screen; the screen shown then. */
  private static Activity tap(Context app, Activity shown, String text) throws Exception {
    int eq = text.indexOf('=');
    View view = waitForText(shown, eq > 0 ? text.substring(0, eq) : text, eq > 0);
    if (view == null) throw new IllegalStateException("no view shows \"" + text + "\" on " + shown.getClass().getName());
    if (eq > 0) {
      System.out.println("TYPE " + text);
      ((EditText) view).setText(text.substring(eq + 1));
      return shown;
    }
    System.out.println("TAP " + text);
    View clickable = view;
    while (!clickable.isClickable() && clickable.getParent() instanceof View) clickable = (View) clickable.getParent();
    if (view instanceof EditText || !clickable.isClickable()) { // a field, or a view its page handles: touched, as a finger would
      int[] at = new int[2];
      view.getLocationInWindow(at);
      float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
      long now = android.os.SystemClock.uptimeMillis();
      view.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
      view.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    } else {
      clickable.performClick();
    }
    Intent next = null;
    for (int i = 0; i < 20 && next == null; i++) {
      ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS); // the app's clock moves on too (taps, animations)
      next = Shadows.shadowOf(shown).getNextStartedActivity();
      if (next == null) next = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
      int at = walked.indexOf(shown);
      if (next == null && shown.isFinishing() && at > 0) { // back to the screen under it, which gets its result
        Activity under = walked.remove(at - 1);
        Shadows.shadowOf(under).receiveResult(shown.getIntent(), Shadows.shadowOf(shown).getResultCode(), Shadows.shadowOf(shown).getResultIntent());
        walked.remove(shown);
        walked.add(under);
        shown = under;
        System.out.println("BACK " + shown.getClass().getName());
      }
      if (next == null) Thread.sleep(100);
    }
    return next != null ? follow(app, next) : shown;
  }

  /** The activities the walk started, in order. */
  private static final List<Activity> walked = new ArrayList<>();

  /** Starts the intent's activity, and each activity that one starts in turn; the last one. */
  private static Activity follow(Context app, Intent intent) throws Exception {
    Activity shown = null;
    for (int hop = 0; intent != null && hop < 10; hop++) {
      ActivityInfo info = intent.resolveActivityInfo(app.getPackageManager(), 0);
      if (info == null && shown != null) break; // a system screen (such as a permission request): stay
      if (info == null) throw new IllegalStateException("no activity for " + intent);
      System.out.println("START " + info.name + " " + intent);
      Class<? extends Activity> type = Class.forName(info.name).asSubclass(Activity.class);
      ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
      ShadowLooper.idleMainLooper();
      shown = controller.get();
      walked.add(shown);
      intent = Shadows.shadowOf(shown).getNextStartedActivity();
      if (intent == null) intent = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }
    return shown;
  }

  /** The activity's window and the windows opened over it (dialogs, pop-ups), topmost first. */
  private static List<View> windows(Activity shown) {
    List<View> roots = new ArrayList<>(ReflectionHelpers.<List<View>>getField(WindowManagerGlobal.getInstance(), "mViews"));
    roots = roots.subList(Math.max(0, roots.indexOf(shown.getWindow().getDecorView())), roots.size());
    Collections.reverse(roots);
    return roots;
  }

  /**
   * The shown view whose text is the given one, else the text field whose hint it is (with field, only such a field),
   * on the activity or a window over it, waiting up to 15 s for it, since screens fill from the back end.
   */
  private static View waitForText(Activity shown, String text, boolean field) throws InterruptedException {
    for (int i = 0; i < 150; i++) {
      ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
      for (View window : windows(shown)) {
        View found = field ? null : findText(window, text, false);
        if (found == null) found = findText(window, text, true);
        if (found != null) return found;
      }
      Thread.sleep(100);
    }
    return null;
  }

  private static View findText(View view, String text, boolean field) {
    if (view.getVisibility() != View.VISIBLE) return null;
    CharSequence shown = field ? (view instanceof TextView ? ((TextView) view).getHint() : null) : textOf(view);
    if (shown != null && (view instanceof EditText) == field && shown.toString().trim().equalsIgnoreCase(text)) return view;
    if (view instanceof ViewGroup) {
      ViewGroup group = (ViewGroup) view;
      for (int i = 0; i < group.getChildCount(); i++) {
        View found = findText(group.getChildAt(i), text, field);
        if (found != null) return found;
      }
    }
    return null;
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
    if (view.getVisibility() != View.VISIBLE) return;
    CharSequence text = textOf(view);
    if (text != null && text.length() > 0) System.out.println("TEXT " + text);
    if (view instanceof ViewGroup) {
      ViewGroup group = (ViewGroup) view;
      for (int i = 0; i < group.getChildCount(); i++) printTexts(group.getChildAt(i));
    }
  }
}
