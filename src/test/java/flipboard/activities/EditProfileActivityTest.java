package flipboard.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import backend.FlapBackend;
import flipboard.app.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import unnamed.AppSessionManager;

@RunWith(RobolectricTestRunner.class)
public class EditProfileActivityTest {

  // As AccountSettingsFragment builds it.
  private static EditProfileActivity open() {
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), EditProfileActivity.class);
    return Robolectric.buildActivity(EditProfileActivity.class, intent).setup().get();
  }

  @Test
  public void withoutAFlipboardAccountThereIsNothingToEditAndItCloses() {
    EditProfileActivity activity = open();
    assertTrue(activity.isFinishing());
    assertTrue(activity.getAvatarController() == null);
  }

  @Test
  public void privateSwitchConfirmedIsSentAndShownAfterTheNextLogin() throws Exception {
    FlapBackend backend = FlapBackend.startForApp();
    try {
      backend.createAccount("reader@example.com", "secret12");
      flipboard.app.TestSignIn.signIn("reader@example.com", "secret12");
      EditProfileActivity activity = open();
      activity.getPrivateToggleSwitch().setChecked(true);
      ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
      waitFor(() -> AppSessionManager.instance.getCurrentAccount().isPrivate);
      waitFor(() -> activity.getPrivateToggleSwitch().isEnabled());

      flipboard.app.TestSignIn.signIn("reader@example.com", "secret12"); // a new session, from the account's user info
      assertTrue(AppSessionManager.instance.getCurrentAccount().isPrivate);
      assertTrue(open().getPrivateToggleSwitch().isChecked());
    } finally {
      backend.stop();
    }
  }

  @Test
  public void privateSwitchThatTheBackEndDoesNotTakeIsPutBack() throws Exception {
    FlapBackend backend = FlapBackend.startForApp();
    backend.createAccount("reader@example.com", "secret12");
    flipboard.app.TestSignIn.signIn("reader@example.com", "secret12");
    EditProfileActivity activity = open();
    backend.stop(); // the change can't be sent
    activity.getPrivateToggleSwitch().setChecked(true);
    ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    waitFor(() -> !activity.getPrivateToggleSwitch().isChecked());
    assertFalse(AppSessionManager.instance.getCurrentAccount().isPrivate);
  }

  @Test
  public void savedNameUsernameAndBioShowOnTheOpenProfileAndInEditProfileReopened() throws Exception {
    FlapBackend backend = FlapBackend.startForApp();
    try {
      backend.createAccount("reader@example.com", "secret12");
      flipboard.app.TestSignIn.signIn("reader@example.com", "secret12");
      ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class).setup().get();
      EditProfileActivity activity = open();
      activity.getNameEditText().setText("Ana Reader");
      activity.getUsernameEditText().setText("anareader");
      activity.getBioEditText().setText("Reads on trains");
      View save = activity.findViewById(R.id.edit_profile_save_button);
      waitFor(save::isEnabled);
      save.performClick();
      waitFor(activity::isFinishing);
      waitFor(() -> "@anareader".equals(text(profile, R.id.profile_header_username)));
      assertEquals("Ana Reader", text(profile, R.id.profile_header_name));
      assertEquals("Reads on trains", text(profile, R.id.profile_header_bio));
      EditProfileActivity reopened = open();
      assertEquals("Ana Reader anareader Reads on trains", reopened.getNameEditText().getText() + " "
          + reopened.getUsernameEditText().getText() + " " + reopened.getBioEditText().getText());
    } finally {
      backend.stop();
    }
  }

  private static String text(android.app.Activity activity, int id) {
    return String.valueOf(((TextView) activity.findViewById(id)).getText());
  }

  /** Lets the app's background requests and main-thread work run until the condition holds (at most 30 s). */
  private static void waitFor(java.util.function.BooleanSupplier condition) throws InterruptedException {
    for (int i = 0; i < 600 && !condition.getAsBoolean(); i++) {
      Thread.sleep(50);
      ShadowLooper.idleMainLooper(50, java.util.concurrent.TimeUnit.MILLISECONDS);
    }
    assertTrue(condition.getAsBoolean());
  }
}
