package flipboard.jira;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;
import flipboard.app.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import unnamed.ProjectType;

@RunWith(RobolectricTestRunner.class)
public class ReportIssueActivityTest {

  @Test
  public void reportFormOffersTheAreasAndTheSavedReporter() {
    unnamed.AppPreferences.get().edit().putString("pref_key_reporter_email", "qa@example.com").commit();
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReportIssueActivity.class)
        .putExtra("extra_current_section_id", (String) null)
        .putExtra("extra_items_on_page", (String) null);
    ReportIssueActivity activity = Robolectric.buildActivity(ReportIssueActivity.class, intent).setup().get();
    assertEquals("qa@example.com",
        ((TextView) activity.findViewById(R.id.report_issue_reporter_input)).getText().toString());
    AutoCompleteTextView area = activity.findViewById(R.id.report_issue_area_input);
    assertEquals(ProjectType.values().length, area.getAdapter().getCount());
  }
}
