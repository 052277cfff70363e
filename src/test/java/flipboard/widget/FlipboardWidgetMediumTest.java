package flipboard.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import backend.FlapBackend;
import java.util.function.BooleanSupplier;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowLooper;
import flipboard.app.R;

@RunWith(RobolectricTestRunner.class)
public class FlipboardWidgetMediumTest {

  @Test
  public void placedBeforeSignInTheWidgetShowsTheSampleWithItsCallToAction() {
    Context context = RuntimeEnvironment.getApplication();
    ShadowAppWidgetManager widgets = Shadows.shadowOf(AppWidgetManager.getInstance(context));

    int id = widgets.createWidget(FlipboardWidgetMedium.class, R.layout.appwidget_loading_medium);

    View shown = widgets.getViewFor(id);
    assertNotNull(shown.findViewById(R.id.appwidget_sample));
    assertEquals(context.getString(R.string.get_started_button),
        ((TextView) shown.findViewById(R.id.appwidget_sample_cta)).getText().toString());
  }

  @Test
  public void placedAfterSignInTheWidgetShowsTheHomeStoryAndItsPictureAlsoWhenThePictureIsCached() throws Exception {
    FlapBackend backend = FlapBackend.startForApp();
    try {
      backend.createAccount("reader@example.com", "secret12");
      flipboard.app.TestSignIn.signIn("reader@example.com", "secret12");
      Context context = RuntimeEnvironment.getApplication();
      ShadowAppWidgetManager widgets = Shadows.shadowOf(AppWidgetManager.getInstance(context));
      // A small widget placed before home has loaded, then its alarm loads the home feed.
      widgets.createWidget(FlipboardWidgetSmall.class, R.layout.appwidget_loading_small);
      unnamed.Section home = unnamed.AppSessionManager.instance.getCurrentAccount().coverStorySection;
      java.util.List<?> signInItems = home.items; // sign-in may have loaded them already: wait for the alarm's own load
      context.sendBroadcast(new Intent("widget_alarm_update").setClass(context, FlipboardWidgetManager.AlarmReceiver.class));
      waitFor("the home feed", () -> home.items != signInItems && !home.items.isEmpty());

      // A medium widget: the story's picture is not cached yet, so its title shows at once; the load caches the picture.
      int medium = widgets.createWidget(FlipboardWidgetMedium.class, R.layout.appwidget_loading_medium);
      waitFor("the medium widget's picture", () -> showsPicture(widgets.getViewFor(medium)));
      // Another small widget, with the picture cached.
      int small = widgets.createWidget(FlipboardWidgetSmall.class, R.layout.appwidget_loading_small);
      waitFor("the cached picture on the second small widget", () -> showsPicture(widgets.getViewFor(small)));

      for (int id : new int[] {small, medium}) {
        View shown = widgets.getViewFor(id);
        assertNull(shown.findViewById(R.id.appwidget_loading_logo)); // no more the loading layout
        assertEquals("City council approves the new river park", ((TextView) shown.findViewById(R.id.widget_title)).getText().toString());
        assertTrue(showsPicture(shown));
      }
    } finally {
      backend.stop();
    }
  }

  /** Whether the widget shows a loaded picture, not the pattern it starts with. */
  private static boolean showsPicture(View shown) {
    ImageView image = shown.findViewById(R.id.widget_background_image);
    return image != null && image.getDrawable() != null && Shadows.shadowOf(image.getDrawable()).getCreatedFromResId() != R.drawable.background_pattern;
  }

  /** Waits (at most 10 s) for what, failing with its name when it never comes. */
  private static void waitFor(String what, BooleanSupplier done) throws InterruptedException {
    for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
      ShadowLooper.idleMainLooper();
      Thread.sleep(50);
    }
    assertTrue("timed out waiting for " + what, done.getAsBoolean());
  }
}
