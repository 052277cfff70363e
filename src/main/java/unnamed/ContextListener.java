/*
 * Runs when an activity first gets its context, the action picked by the kind byte.
 */
package unnamed;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import flipboard.jira.ReportIssueActivity;

public final class ContextListener implements OnContextAvailableListener {
    public final Object target;
    public final byte kind;

    public ContextListener(Object target, byte kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onContextAvailable(Context context) {
        switch (kind) {
            case 9:
                ((ReportIssueActivity) target).inject();
                break;
        }
    }
}
