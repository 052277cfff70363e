package flipboard.history;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;

import android.content.Intent;
import android.view.ViewGroup;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ViewHistoryActivityTest {

  @Test
  public void showsTheHistorySectionPresenter() {
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), ViewHistoryActivity.class)
        .putExtra("flipboard_nav_from", "profile");
    ViewHistoryActivity activity = Robolectric.buildActivity(ViewHistoryActivity.class, intent).setup().get();
    assertFalse(activity.isFinishing());
    ViewGroup content = activity.findViewById(android.R.id.content);
    assertSame(activity.viewHistoryPresenter.getView(), content.getChildAt(0));
  }
}
