package flipboard.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import java.io.File;
import java.io.FileOutputStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

/**
 * The start command (README), the host's part: Robolectric creates FlipboardApplication through the manifest, as the
 * device would, and launches the launcher activity, or the screen given as -Dscreen= (an activity class name, or a
 * deep link URL that the manifest's filters route), with -Dextras=key=value,... and -Dqualifiers= (e.g. +sw720dp).
 * It follows the activities each one starts, then prints the texts the last one shows and saves its picture as
 * target/screen.png. Surefire runs it only when named: mvn -B test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

  @Test
  public void start() throws Exception {
    String qualifiers = System.getProperty("qualifiers", "");
    if (!qualifiers.isEmpty()) RuntimeEnvironment.setQualifiers(qualifiers);
    Context app = RuntimeEnvironment.getApplication();
    String screen = System.getProperty("screen", "");
    Intent intent;
    if (screen.isEmpty()) intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
    else if (screen.contains(":")) intent = new Intent(Intent.ACTION_VIEW, Uri.parse(screen)).setPackage(app.getPackageName());
    else intent = new Intent().setClassName(app, screen);
    for (String pair : System.getProperty("extras", "").split(",")) {
      int eq = pair.indexOf('=');
      if (eq > 0) intent.putExtra(pair.substring(0, eq), pair.substring(eq + 1));
    }
    Activity shown = null;
    for (int hop = 0; intent != null && hop < 10; hop++) {
      ActivityInfo info = intent.resolveActivityInfo(app.getPackageManager(), 0);
      if (info == null) throw new IllegalStateException("no activity for " + intent);
      System.out.println("START " + info.name + " " + intent);
      Class<? extends Activity> type = Class.forName(info.name).asSubclass(Activity.class);
      ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
      ShadowLooper.idleMainLooper();
      shown = controller.get();
      intent = Shadows.shadowOf(shown).getNextStartedActivity();
      if (intent == null) intent = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }
    if (shown == null) return;
    View root = shown.getWindow().getDecorView();
    System.out.println("SCREEN " + shown.getClass().getName() + (shown.isFinishing() ? " (finishing)" : ""));
    printTexts(root);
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
  }

  private static void printTexts(View view) {
    if (view.getVisibility() != View.VISIBLE) return;
    if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
      System.out.println("TEXT " + ((TextView) view).getText());
    }
    if (view instanceof ViewGroup) {
      ViewGroup group = (ViewGroup) view;
      for (int i = 0; i < group.getChildCount(); i++) printTexts(group.getChildAt(i));
    }
  }
}
