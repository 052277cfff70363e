/*
 * Completion action that reads a result left in a shared reference, picked by the kind byte.
 */
package unnamed;

import androidx.appcompat.app.AlertDialog;

import io.reactivex.rxjava3.functions.Action;

import flipboard.jira.ReportIssueActivity;
import flipboard.jira.model.IssueResponse;
import kotlin.jvm.internal.Ref;

public final class RefAction implements Action {
    public final Ref.ObjectRef ref;
    public final Object target;
    public final byte kind;

    public RefAction(Ref.ObjectRef ref, Object target, byte kind) {
        this.ref = ref;
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 17: {
                // The issue is filed: show its key with rows to copy or open its page; closing the
                // dialog closes the report screen.
                ReportIssueActivity activity = (ReportIssueActivity) target;
                IssueResponse response = (IssueResponse) ref.element;
                String link = response.getHtmlUrl();
                AlertDialog dialog = new AlertBuilder(activity, 0).setTitle(response.getKey())
                        .setItems(new CharSequence[]{"Copy link", "Open link"}, null)
                        .setOnDismissListener(new DismissActionListener(activity, (byte) 4))
                        .show();
                dialog.getListView().setOnItemClickListener(new OnItemClickHandler(activity, link, (byte) 2));
                break;
            }
        }
    }
}
