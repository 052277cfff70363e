package flipboard.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import backend.FlapBackend;
import flipboard.gui.FLStaticTextView;
import flipboard.service.FlipboardUrlHandler;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class SectionActivityTest {
  private FlapBackend backend;

  @After
  public void stop() throws Exception {
    backend.stop();
  }

  @Test
  public void deepLinkShowsTheSectionsItems() throws Exception {
    backend = FlapBackend.startForApp(); // the Travel topic's stories, "Night trains..." first
    FlipboardUrlHandler handler = Robolectric.buildActivity(FlipboardUrlHandler.class,
        new Intent(Intent.ACTION_VIEW, Uri.parse("flipboard://showsection/flipboard%2Ftopic%252Ftravel"))).setup().get();
    Intent open = Shadows.shadowOf(handler).getNextStartedActivity();
    assertEquals(SectionActivity.class.getName(), open.getComponent().getClassName());
    SectionActivity activity = Robolectric.buildActivity(SectionActivity.class, open).setup().get();
    View root = activity.getWindow().getDecorView();
    List<String> texts = new ArrayList<>();
    for (int i = 0; i < 600 && !texts.contains("Night trains return to the northern line"); i++) {
      Thread.sleep(50);
      ShadowLooper.idleMainLooper();
      root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
          View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
      root.layout(0, 0, 1080, 1920);
      texts.clear();
      collectTexts(root, texts);
    }
    assertTrue(texts.toString(), texts.contains("Night trains return to the northern line"));
    assertTrue(texts.toString(), texts.contains("Travel")); // the section's header
  }

  private static void collectTexts(View view, List<String> out) {
    if (view.getVisibility() != View.VISIBLE) return;
    if (view instanceof TextView) out.add(((TextView) view).getText().toString());
    if (view instanceof FLStaticTextView) out.add(String.valueOf(((FLStaticTextView) view).getText()));
    if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collectTexts(((ViewGroup) view).getChildAt(i), out);
    }
  }
}
