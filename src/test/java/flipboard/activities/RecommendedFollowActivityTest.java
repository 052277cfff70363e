/*
 * Checks how the recommended-follow screen starts. With no referral session it closes at once with
 * a cancelled result flagged as a referral failure. With session params naming a proposed account,
 * it fills in that account's title and proposition text and swaps the loading view for the follow
 * button.
 */
package flipboard.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class RecommendedFollowActivityTest {

  @Test
  public void withoutReferralParamsItReturnsBranchFailure() {
    RecommendedFollowActivity activity = Robolectric.buildActivity(RecommendedFollowActivity.class).setup().get();
    assertTrue(activity.isFinishing());
    ShadowActivity shadow = Shadows.shadowOf(activity);
    assertEquals(Activity.RESULT_CANCELED, shadow.getResultCode());
    // getBooleanExtra falls back to false, so this passes only when the result intent carries the
    // flag set to true.
    assertTrue(shadow.getResultIntent().getBooleanExtra("branch_failure", false));
  }

  @Test
  public void referralParamsShowTheProposedAccount() {
    // The params are stored before the activity is built so that its setup reads them. The title's
    // first word and the extra field fill the proposition's two format slots.
    io.branch.referral.PrefHelper.getInstance(org.robolectric.RuntimeEnvironment.getApplication()).setSessionParams(
        "{\"id\":\"flipboard/user%2F42\",\"title\":\"Jane Doe\",\"image_url\":\"file:///none.png\","
            + "\"content_url\":\"file:///none\",\"feature\":\"recommended_follow\",\"extra\":\"Sam\"}");
    RecommendedFollowActivity activity = Robolectric.buildActivity(RecommendedFollowActivity.class).setup().get();
    assertEquals("Jane Doe", activity.userTitleView.getText().toString());
    assertEquals(String.format(activity.getString(flipboard.app.R.string.recommended_follow_proposition), "Jane", "Sam"),
        activity.followPropositionView.getText().toString());
    assertEquals(android.view.View.GONE, activity.loadingView.getVisibility());
    assertEquals(android.view.View.VISIBLE, activity.followButton.getVisibility());
  }
}
