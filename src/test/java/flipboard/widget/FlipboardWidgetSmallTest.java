/*
 * Checks that a small widget placed with no signed-in account draws the sample layout, and that
 * its call to action reads the get_started_button string.
 */
package flipboard.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.view.View;
import android.widget.TextView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAppWidgetManager;
import flipboard.app.R;

@RunWith(RobolectricTestRunner.class)
public class FlipboardWidgetSmallTest {

  @Test
  public void placedBeforeSignInTheWidgetShowsTheSampleWithItsCallToAction() {
    Context context = RuntimeEnvironment.getApplication();
    ShadowAppWidgetManager widgets = Shadows.shadowOf(AppWidgetManager.getInstance(context));

    // createWidget inflates the loading layout and runs the provider's update, which replaces it;
    // getViewFor returns the result.
    int id = widgets.createWidget(FlipboardWidgetSmall.class, R.layout.appwidget_loading_small);

    View shown = widgets.getViewFor(id);
    // No sign-in happens in this test, so the sample view is expected instead of a story.
    assertNotNull(shown.findViewById(R.id.appwidget_sample));
    assertEquals(context.getString(R.string.get_started_button),
        ((TextView) shown.findViewById(R.id.appwidget_sample_cta)).getText().toString());
  }
}
