/*
 * Builds an IconButton with ib_noIconTextSpacing set to true through a Robolectric attribute set,
 * then checks that the icon's right margin plus the text's left margin comes to zero.
 */
package flipboard.gui;

import static org.junit.Assert.assertEquals;

import android.view.ViewGroup;
import flipboard.app.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class IconButtonTest {

  /** ib_noIconTextSpacing takes away the margins between the icon and the text (the layout gives each 8dp). */
  @Test
  public void noIconTextSpacingLeavesNoMarginBetweenIconAndText() {
    IconButton button = new IconButton(RuntimeEnvironment.getApplication(),
        Robolectric.buildAttributeSet().addAttribute(R.attr.ib_noIconTextSpacing, "true").build());
    ViewGroup.MarginLayoutParams icon = (ViewGroup.MarginLayoutParams) button.findViewById(R.id.icon_button_icon).getLayoutParams();
    ViewGroup.MarginLayoutParams text = (ViewGroup.MarginLayoutParams) button.findViewById(R.id.icon_button_text).getLayoutParams();
    // Summing the two margins catches a gap left on either side of the join between icon and text.
    assertEquals(0, icon.rightMargin + text.leftMargin);
  }
}
