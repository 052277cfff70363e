/*
 * Fills in the report-issue form, sends it, and checks the result in two places: the confirmation
 * dialog and the issue stored on a local backend. The app's tracker is pointed at that backend.
 * The area field is an autocomplete whose dropdown is opened by a tap and reached by reflection to
 * pick an entry. After the send, the test polls for an AlertDialog, then fetches the created issue
 * over HTTP with OkHttp and reads its fields with Gson.
 */
package flipboard.jira;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.AutoCompleteTextView;
import android.widget.ListPopupWindow;
import android.widget.ListView;
import android.widget.TextView;
import backend.FlapBackend;
import backend.TrackerBackend;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import flipboard.app.R;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class ReportIssueActivityTest {

  @Test
  public void sendFilesTheFilledFormWithTheTracker() throws Exception {
    FlapBackend backend = FlapBackend.startForApp();
    // Done before the activity is built, so the send below reaches the local backend whose stored
    // issue is read afterwards.
    TrackerBackend.pointApp(backend);
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReportIssueActivity.class);
    ReportIssueActivity activity = Robolectric.buildActivity(ReportIssueActivity.class, intent).setup().get();
    ((TextView) activity.findViewById(R.id.report_issue_reporter_input)).setText("qa@company.example");
    AutoCompleteTextView area = activity.findViewById(R.id.report_issue_area_input);
    long now = SystemClock.uptimeMillis();
    // A down and up touch at (1,1) acts as a tap, which opens the autocomplete's dropdown of
    // areas.
    area.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
    area.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 1, 1, 0));
    // mPopup is the private ListPopupWindow field of AutoCompleteTextView, read by reflection
    // because the widget does not expose its list.
    ListPopupWindow dropDown = ReflectionHelpers.getField(area, "mPopup");
    ListView areas = dropDown.getListView();
    // Clicks row 0, which picks the first area in the list.
    areas.performItemClick(areas.getAdapter().getView(0, null, areas), 0, 0);
    ((TextView) activity.findViewById(R.id.report_issue_summary_input)).setText("Cover does not load");
    ((TextView) activity.findViewById(R.id.report_issue_description_input)).setText("The cover stays blank.");
    activity.findViewById(R.id.report_issue_send_button).performClick();

    Dialog shown = null;
    // Polls up to 600 times at 100 ms, idling the main looper each time; only an AlertDialog ends
    // the wait, so any other dialog shown first does not.
    for (int i = 0; i < 600 && !(shown instanceof androidx.appcompat.app.AlertDialog); i++) {
      Thread.sleep(100);
      ShadowLooper.idleMainLooper();
      shown = ShadowDialog.getLatestDialog();
    }
    TextView title = shown.findViewById(androidx.appcompat.R.id.alertTitle);
    // The dialog title is the new issue's key, and FL-1 is expected because this is the first
    // issue on a freshly started backend.
    assertEquals("FL-1", title.getText().toString());
    String body = new OkHttpClient().newCall(new Request.Builder().url(backend.url() + "rest/api/2/issue/FL-1").build()).execute().body().string();
    JsonObject fields = JsonParser.parseString(body).getAsJsonObject().getAsJsonObject("fields");
    assertEquals("Cover does not load", fields.get("summary").getAsString());
    // The description starts with the typed text, then blank lines, then a reporter email line
    // built from the reporter field.
    assertTrue(fields.get("description").getAsString().startsWith("The cover stays blank.\n\n\n[Reporter Email]: qa@company.example"));
    assertEquals("13570", fields.getAsJsonObject("project").get("id").getAsString());
    // A non-empty attachment list shows that the send uploaded at least one file with the issue.
    assertTrue(fields.getAsJsonArray("attachment").size() > 0);
    backend.stop();
  }
}
