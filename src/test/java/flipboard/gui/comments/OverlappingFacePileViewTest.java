/*
 * Measures an OverlappingFacePileView that holds three items at avatar size 40, then checks that
 * its measured width stays under 120, the width of three avatars placed side by side.
 */
package flipboard.gui.comments;

import static org.junit.Assert.assertTrue;

import android.view.View;
import java.util.Arrays;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import unnamed.FacePileItem;

@RunWith(RobolectricTestRunner.class)
public class OverlappingFacePileViewTest {

  /** Three avatars of 40px overlap their neighbours, so the row is narrower than three side by side. */
  @Test
  public void neighbouringAvatarsOverlap() {
    OverlappingFacePileView pile = new OverlappingFacePileView(RuntimeEnvironment.getApplication(), Robolectric.buildAttributeSet().build());
    pile.setAvatarSize(40);
    pile.setFacePileList(Arrays.asList(new FacePileItem("Ana", null), new FacePileItem("Tom", null), new FacePileItem("Mia", null)));
    // An AT_MOST spec of 1000 lets the view take up to 1000 pixels, so any width under 120 is the
    // view's own choice; the height is left unspecified.
    pile.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.AT_MOST), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
    assertTrue("row width " + pile.getMeasuredWidth(), pile.getMeasuredWidth() < 3 * 40);
  }
}
