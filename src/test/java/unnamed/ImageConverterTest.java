/*
 * Checks that toValidImage turns an image's metadata hint string into its dominant colours and its
 * crop focus.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.graphics.Color;
import com.flipboard.data.models.ValidImage;
import com.flipboard.networking.flap.response.Image;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** An image's metadata hints become its dominant colours and crop centre. */
@RunWith(RobolectricTestRunner.class)
public class ImageConverterTest {
  @Test
  public void focusAndDominantColourEntriesAreRead() {
    // Size 200 by 100 with focus 50:25 expects 0.25 on both axes, which matches 50/200 and 25/100.
    Image image = new Image(null, "http://localhost/image/a.png", null, null, null, 200, 100, null, true,
        "still,domcolor:ff0000,focus:50:25");
    ValidImage valid = ImageConverter.toValidImage(image);
    // ff0000 is read as opaque red, equal to Color.RED.
    assertArrayEquals(new int[] {Color.RED}, valid.getDominantColors());
    assertEquals(0.25f, valid.getFocus().x, 0f);
    assertEquals(0.25f, valid.getFocus().y, 0f);
  }
}
