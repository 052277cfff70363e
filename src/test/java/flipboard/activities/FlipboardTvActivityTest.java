package flipboard.activities;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.view.ViewGroup;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FlipboardTvActivityTest {

  @Test
  public void tvHomeShowsThePresenterView() {
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), FlipboardTvActivity.class);
    FlipboardTvActivity activity = Robolectric.buildActivity(FlipboardTvActivity.class, intent).setup().get();
    assertFalse(activity.isFinishing());
    ViewGroup content = activity.findViewById(android.R.id.content);
    assertNotNull(content.getChildAt(0));
  }
}
