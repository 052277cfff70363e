/*
 * LogOutActivity shows its confirmation in a DialogFragment tagged "sign_out". The tests check
 * three things: the result starts as RESULT_CANCELED while the dialog is open; the negative button
 * finishes the activity with that result unchanged; and the positive button sets RESULT_OK and
 * finishes it.
 */
package flipboard.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class LogOutActivityTest {

  private static LogOutActivity start() {
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), LogOutActivity.class);
    return Robolectric.buildActivity(LogOutActivity.class, intent).setup().get();
  }

  /**
   * Reads the dialog from the fragment found by its tag, so it only works after setup has shown
   * the dialog.
   */
  private static AlertDialog dialog(LogOutActivity activity) {
    return (AlertDialog) ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("sign_out")).getDialog();
  }

  @Test
  public void showsTheLogOutConfirmationAndStartsCanceled() {
    LogOutActivity activity = start();
    assertTrue(dialog(activity).isShowing());
    assertEquals(Activity.RESULT_CANCELED, Shadows.shadowOf(activity).getResultCode());
    // Showing the dialog alone must not close the screen.
    assertFalse(activity.isFinishing());
  }

  @Test
  public void cancelClosesTheScreenStillCanceled() {
    LogOutActivity activity = start();
    dialog(activity).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
    // Idling the main looper runs whatever the click posted to the UI thread before finishing is
    // checked.
    ShadowLooper.idleMainLooper();
    assertTrue(activity.isFinishing());
    assertEquals(Activity.RESULT_CANCELED, Shadows.shadowOf(activity).getResultCode());
  }

  @Test
  public void logOutSetsResultOkAndCloses() {
    LogOutActivity activity = start();
    dialog(activity).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    // The same idling is needed here before the result code and finishing state are read.
    ShadowLooper.idleMainLooper();
    assertEquals(Activity.RESULT_OK, Shadows.shadowOf(activity).getResultCode());
    assertTrue(activity.isFinishing());
  }
}
