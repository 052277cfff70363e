/*
 * Checks EditProfileActivity under Robolectric against the FlapBackend fake. It covers closing
 * when there is no flipboard account, uploading a picked picture and keeping it when a later pick
 * is not an image, sending the private switch or putting it back when the back end can't take it,
 * and showing saved name, username and bio both on the open profile and on reopening. Each test
 * that uses the back end first creates an account and signs in. The helpers pick, save and waitFor
 * drive the screen, and waitFor sleeps and idles the main looper so background requests and posted
 * work both move forward.
 */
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
    // The intent carries no extras, so the screen has to find the account to edit by itself.
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), EditProfileActivity.class);
    return Robolectric.buildActivity(EditProfileActivity.class, intent).setup().get();
  }

  @Test
  public void withoutAFlipboardAccountThereIsNothingToEditAndItCloses() {
    EditProfileActivity activity = open();
    assertTrue(activity.isFinishing());
    // The screen closes before it makes an avatar controller, so none is there.
    assertTrue(activity.getAvatarController() == null);
  }

  @Test
  @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE) // pictures decode as on a device
  public void aPickedPictureIsUploadedAndShownAndAFileThatIsNotOneKeepsIt() throws Exception {
    FlapBackend backend = FlapBackend.startForApp();
    try {
      // The account is created on the fake back end before signing in, so a flipboard account
      // exists for the screen to edit.
      backend.createAccount("reader@example.com", "secret12");
      flipboard.app.TestSignIn.signIn("reader@example.com", "secret12");
      flipboard.app.StartApp.addSystemPicker(RuntimeEnvironment.getApplication());
      EditProfileActivity activity = open();
      unnamed.AudioRoutingMonitor avatar = activity.getAvatarController();

      pick(activity, avatar.avatarView, flipboard.app.StartApp.picture(activity));
      // After the upload, the avatar's value is a URL on the fake back end under its image/upload
      // path.
      waitFor(() -> String.valueOf(avatar.value).startsWith(backend.url() + "image/upload"));
      String uploaded = (String) avatar.value;
      // The view shows the picture only once it has been loaded back, so this is a separate wait
      // from the upload.
      waitFor(() -> showsTeal(avatar.avatarView)); // the picked picture, from the back end

      pick(activity, avatar.avatarView, flipboard.app.StartApp.textFile(activity));
      // A text file is refused with a toast, and the avatar keeps the URL from the first pick.
      waitFor(() -> "This image can't be uploaded".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
      assertEquals(uploaded, avatar.value);

      save(activity); // the picture is saved with the profile
      // After saving, the flipboard service's profile image URL is the uploaded one.
      assertEquals(uploaded, AppSessionManager.instance.getCurrentAccount().findAccountByService("flipboard").userService.getProfileImageUrl());
    } finally {
      backend.stop();
    }
  }

  /** The reader taps Save changes once it is enabled; the screen closes when the back end has taken the profile. */
  private static void save(EditProfileActivity activity) throws InterruptedException {
    View save = activity.findViewById(R.id.edit_profile_save_button);
    // Waits until the button is enabled, as a reader would, and then waits for the screen to
    // finish after the back end answers.
    waitFor(save::isEnabled);
    save.performClick();
    waitFor(activity::isFinishing);
  }

  /** The reader taps the avatar, chooses "Choose image" and picks the file in the system's picker (Edit profile's
   *  avatar, or the details screen's, which offers the same choices). */
  static void pick(android.app.Activity activity, View avatarView, android.net.Uri file) {
    avatarView.performClick();
    ShadowLooper.idleMainLooper();
    // Tapping the avatar shows a list of choices in an AlertDialog, the latest dialog shown.
    android.widget.ListView choices = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
    // Item 1 is the second row, which the doc comment names Choose image. A row view fresh from
    // the adapter is passed as the clicked view, with id 1.
    choices.performItemClick(choices.getAdapter().getView(1, null, choices), 1, 1);
    Intent picker = org.robolectric.Shadows.shadowOf(activity).getNextStartedActivity();
    assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
    // receiveResult hands RESULT_OK and the file as data to the activity, as the picker would on
    // return.
    org.robolectric.Shadows.shadowOf(activity).receiveResult(picker, android.app.Activity.RESULT_OK, new Intent().setData(file));
  }

  @Test
  public void privateSwitchConfirmedIsSentAndShownAfterTheNextLogin() throws Exception {
    FlapBackend backend = FlapBackend.startForApp();
    try {
      backend.createAccount("reader@example.com", "secret12");
      flipboard.app.TestSignIn.signIn("reader@example.com", "secret12");
      EditProfileActivity activity = open();
      // Turning the switch on opens a confirmation dialog, and its positive button confirms the
      // change.
      activity.getPrivateToggleSwitch().setChecked(true);
      ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
      // Waits first for the account to be marked private, then for the switch to be enabled again
      // after the request.
      waitFor(() -> AppSessionManager.instance.getCurrentAccount().isPrivate);
      waitFor(() -> activity.getPrivateToggleSwitch().isEnabled());

      flipboard.app.TestSignIn.signIn("reader@example.com", "secret12"); // a new session, from the account's user info
      assertTrue(AppSessionManager.instance.getCurrentAccount().isPrivate);
      // A freshly opened screen takes the switch's state from the account.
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
    // After the failed send the switch is turned back off, and the account stays public.
    waitFor(() -> !activity.getPrivateToggleSwitch().isChecked());
    assertFalse(AppSessionManager.instance.getCurrentAccount().isPrivate);
  }

  @Test
  public void savedNameUsernameAndBioShowOnTheOpenProfileAndInEditProfileReopened() throws Exception {
    FlapBackend backend = FlapBackend.startForApp();
    try {
      backend.createAccount("reader@example.com", "secret12");
      flipboard.app.TestSignIn.signIn("reader@example.com", "secret12");
      // The profile screen is opened before the edit, so the test checks that it updates while
      // open.
      ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class).setup().get();
      EditProfileActivity activity = open();
      activity.getNameEditText().setText("Ana Reader");
      activity.getUsernameEditText().setText("anareader");
      activity.getBioEditText().setText("Reads on trains");
      save(activity);
      // The profile header shows the username with an @ in front of it.
      waitFor(() -> "@anareader".equals(text(profile, R.id.profile_header_username)));
      assertEquals("Ana Reader", text(profile, R.id.profile_header_name));
      assertEquals("Reads on trains", text(profile, R.id.profile_header_bio));
      EditProfileActivity reopened = open();
      // The three fields are joined with spaces so one assertion compares them all.
      assertEquals("Ana Reader anareader Reads on trains", reopened.getNameEditText().getText() + " "
          + reopened.getUsernameEditText().getText() + " " + reopened.getBioEditText().getText());
    } finally {
      backend.stop();
    }
  }

  private static String text(android.app.Activity activity, int id) {
    // String.valueOf turns a null text into "null" instead of throwing.
    return String.valueOf(((TextView) activity.findViewById(id)).getText());
  }

  /** Whether the view shows the picked teal picture (a JPEG's colours are near). */
  private static boolean showsTeal(android.widget.ImageView view) {
    // Until the picture arrives the view may hold some other drawable, which counts as not yet
    // teal.
    if (!(view.getDrawable() instanceof android.graphics.drawable.BitmapDrawable)) return false;
    android.graphics.Bitmap shown = ((android.graphics.drawable.BitmapDrawable) view.getDrawable()).getBitmap();
    // Only the centre pixel is read.
    int color = shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2);
    // Teal here means red below 8 and green within 8 of 0x96 (150); blue is not checked. A centre
    // pixel of (3, 145, 136) passes, and (20, 150, 136) fails on red.
    return android.graphics.Color.red(color) < 8 && Math.abs(android.graphics.Color.green(color) - 0x96) < 8;
  }

  /** Lets the app's background requests and main-thread work run until the condition holds (at most 30 s). */
  private static void waitFor(java.util.function.BooleanSupplier condition) throws InterruptedException {
    // 600 rounds of a 50 ms sleep give the 30 s bound, and each round also moves the main looper
    // on by 50 ms. The loop stops as soon as the condition holds.
    for (int i = 0; i < 600 && !condition.getAsBoolean(); i++) {
      Thread.sleep(50);
      ShadowLooper.idleMainLooper(50, java.util.concurrent.TimeUnit.MILLISECONDS);
    }
    // The condition is checked once more, so a timeout fails the test instead of returning
    // quietly.
    assertTrue(condition.getAsBoolean());
  }
}
