/*
 * Picks the area of an issue report from the area dropdown and refreshes the issue types it offers.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import flipboard.jira.ReportIssueActivity;

public final class AreaItemClickListener implements AdapterView.OnItemClickListener {
    public final ReportIssueActivity activity;

    public AreaItemClickListener(ReportIssueActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The dropdown lists ProjectType entries in declaration order.
        activity.setSelectedProject(ProjectType.getEntries().get(position));
        activity.getAreaTextInputLayout().setError(null);
        activity.setupIssueTypeDropdown();
    }
}
