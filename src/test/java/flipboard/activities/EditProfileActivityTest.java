package flipboard.activities;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class EditProfileActivityTest {

  @Test
  public void withoutAFlipboardAccountThereIsNothingToEditAndItCloses() {
    // As AccountSettingsFragment builds it.
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), EditProfileActivity.class);
    EditProfileActivity activity = Robolectric.buildActivity(EditProfileActivity.class, intent).setup().get();
    assertTrue(activity.isFinishing());
    assertTrue(activity.getAvatarController() == null);
  }
}
