/*
 * One click listener whose byte type picks which screen action runs and how target and data are
 * cast. Types 0 and 1 open the JSON explorer for a tapped section or feed item. Type 2 acts on a
 * link row, and any other type stores the tapped issue type on the report screen.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;

import flipboard.activities.FlipboardActivity;
import flipboard.activities.JsonExplorerActivity;
import flipboard.jira.ReportIssueActivity;
import flipboard.model.FeedItem;

import java.util.List;

public final class OnItemClickHandler implements AdapterView.OnItemClickListener {
   public final byte type;
   public final FlipboardActivity target;
   public final Object data;

   public OnItemClickHandler(FlipboardActivity target, Object data, byte type) {
      this.type = type;
      this.target = target;
      this.data = data;
   }

   @Override
   public final void onItemClick(AdapterView parent, View view, int position, long id) {
      byte type = this.type;
      Object data = this.data;
      FlipboardActivity target = this.target;
      switch (type) {
      case 0: {
         JsonExplorerActivity activity = (JsonExplorerActivity) target;
         // Type 0 expects data to be an ImageCardBinder whose items list is indexed by the clicked
         // position.
         ViewBinder binder = (ImageCardBinder) data;
         JsonExplorerHelper helper = JsonExplorerActivity.bindingHelper;
         Section section = (Section) binder.items.get(position);
         OpenMode mode = OpenMode.SECTION;
         helper.getClass();
         JsonExplorerHelper.open(activity, section, null, mode);
         return;
      }
      case 1: {
         JsonExplorerActivity activity = (JsonExplorerActivity) target;
         Section section = (Section) data;
         JsonExplorerHelper helper = JsonExplorerActivity.bindingHelper;
         // The tapped feed item comes from the adapter, while the section is the one supplied at
         // construction.
         Object itemAtPosition = parent.getItemAtPosition(position);
         itemAtPosition.getClass();
         FeedItem item = (FeedItem) itemAtPosition;
         JsonExplorerHelper helper2 = JsonExplorerActivity.bindingHelper;
         OpenMode mode = OpenMode.ITEM;
         helper2.getClass();
         JsonExplorerHelper.open(activity, section, item, mode);
         return;
      }
      case 2: {
         FlipboardActivity activity = (ReportIssueActivity) target;
         String link = (String) data;
         // Row 0 passes the link and a message to ToastUtils.show, and row 1 opens the link with a
         // VIEW intent. Any other row does nothing.
         if (position != 0) {
            if (position == 1) {
               activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(link)));
            }
         } else {
            ToastUtils.show(activity, link, "Link copied to clipboard!");
         }
         return;
      }
      default: {
         ReportIssueActivity activity = (ReportIssueActivity) target;
         List sections = (List) data;
         // Stores the selection as the activity's issue type; position must fall within the
         // sections list.
         activity.issueType = (IssueTypeSelection) sections.get(position);
         return;
      }
      }
   }
}
