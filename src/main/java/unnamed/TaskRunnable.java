/*
 * Packages a kind tag and two operands into one Runnable so that many unrelated deferred actions
 * can be posted to handlers or executors as the same type. run() switches on kind, casts first and
 * second to the types that case expects, and performs the action once. A kind paired with operands
 * of the wrong types fails with ClassCastException only when run() executes. Any
 * throwable from a case, checked or not, leaves run() unchanged through rethrow.
 */
package unnamed;

import android.content.Context;

import flipboard.activities.AccountLoginActivity;
import flipboard.app.R;
import flipboard.gui.board.TopicPickerCloud;
import flipboard.model.TopicInfo;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public final class TaskRunnable implements Runnable {
   // Selects which deferred action run() performs.
   public final byte kind;
   /**
    * The meaning of first and second depends on kind; no case checks their types before casting.
    */
   public final Object first;
   public final Object second;

   @Override
   public final void run() {
      // The whole switch is wrapped so checked exceptions thrown by any case can escape the
      // checked-exception-free run() signature.
      try {
         switch (this.kind) {
            case 0: {
               AccountLoginActivity activity = (AccountLoginActivity) this.first;
               AlertBuilder builder = (AlertBuilder) this.second;
               // The dialog is shown only while the activity is resumed; a failure in create or
               // show is logged rather than propagated, so it cannot crash the posting thread.
               if (activity.isResumed) {
                  try {
                     builder.create().show();
                  } catch (Exception e) {
                     Object[] args = new Object[]{e};
                     FlipLogger.MAIN.error("%-E", args);
                  }
               }
               return;
            }
            case 18: {
               BoardTopicCustomizer customizer = (BoardTopicCustomizer) this.first;
               List results = (List) this.second;
               TopicPickerCloud picker = customizer.getTopicPicker();
               Context context = customizer.getActivity();
               String topicsHeader = context.getString(R.string.search_topics_tab);
               String magazinesHeader;
               // The magazines header exists only for cover-stories boards; without it, magazines
               // are still listed but with no header.
               if (customizer.getBoard().isCoverStories()) {
                  magazinesHeader = context.getString(R.string.search_magazines_tab);
               } else {
                  magazinesHeader = null;
               }

               TopicListAdapter adapter = picker.getTopicPickerList();
               if (adapter != null) {
                  ArrayList items = adapter.getItems();
                  ArrayList allResults = new ArrayList(results);
                  ArrayList selected = new ArrayList();

                  // The scan first collects results whose remoteid matches any selected topic key,
                  // and marks them selected only after the scan finishes.
                  for (Object candidate : allResults) {
                     TopicInfo info = (TopicInfo) candidate;
                     Set keys = adapter.getSelectedTopicIds().keySet();
                     Iterator iterator = keys.iterator();
                     Object match = null;
                     while (iterator.hasNext()) {
                        Object next = iterator.next();
                        String key = (String) next;
                        FlipLogger unusedLogger = SearchLogging.LOG;
                        if (RemoteIdUtils.matches(key, info.remoteid)) {
                           match = next;
                           break;
                        }
                     }

                     if (match != null) {
                        selected.add(candidate);
                     }
                  }

                  for (Object topic : selected) {
                     ((TopicInfo) topic).isSelected = true;
                  }

                  // Results are split by feedType; an entry that is neither "topic" nor "magazine"
                  // appears in neither section.
                  ArrayList topics = new ArrayList();
                  for (Object candidate : allResults) {
                     if (GsonHelper.equalsNullable(((TopicInfo) candidate).feedType, "topic")) {
                        topics.add(candidate);
                     }
                  }

                  ArrayList remainingTopics = new ArrayList(topics);
                  ArrayList magazines = new ArrayList();
                  for (Object candidate : allResults) {
                     if (GsonHelper.equalsNullable(((TopicInfo) candidate).feedType, "magazine")) {
                        magazines.add(candidate);
                     }
                  }

                  // Rows hold 4 topics in the wide layout, else 1, e.g. 9 topics in 4 columns give
                  // rows of 4, 4 and 1.
                  int columns = 1;
                  if (adapter.useWideLayout()) {
                     columns = 4;
                  }

                  // The list is rebuilt from scratch in order: topics header, topic rows,
                  // magazines header, magazine items; then the mode is switched and observers are
                  // notified.
                  items.clear();
                  if (topicsHeader != null && !remainingTopics.isEmpty()) {
                     items.add(new HeaderEntry(topicsHeader));
                  }

                  // Each row consumes up to the column count from the remaining topics.
                  while (!remainingTopics.isEmpty()) {
                     ElementBuffer row = new ElementBuffer();
                     adapter.fillRow(row, remainingTopics, columns);
                     items.add(row);
                  }

                  if (magazinesHeader != null && !magazines.isEmpty()) {
                     items.add(new HeaderEntry(magazinesHeader));
                  }

                  for (TopicInfo info : (ArrayList<TopicInfo>) magazines) {
                     items.add(new MagazineEntry(info));
                  }

                  adapter.setMode(ListMode.SEARCH_RESULTS);
                  adapter.getAdapter().notifyChanged();
               }

               // The picker scrolls to the top even when no adapter exists.
               picker.scrollToPosition(0);
               return;
            }
            default:
               return;
         }
      } catch (Throwable thrown) {
         // rethrow always throws, so this throw statement only satisfies the compiler.
         throw rethrow(thrown);
      }
   }

   /**
    * Any kind from 0 upward can be chosen; kinds other than 0 and 18 do nothing.
    */
   public TaskRunnable(Object first, Object second, byte kind) {
      this.kind = kind;
      this.first = first;
      this.second = second;
   }

   // Rethrows any throwable without declaring it.
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      // Because the cast to T is unchecked and erased, the original throwable is thrown unchanged
      // and the RuntimeException return type is never produced.
      throw (T) thrown;
   }
}
