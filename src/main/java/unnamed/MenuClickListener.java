/*
 * Handles menu item clicks for five owners, chosen by kind, with factory cast to the owner that
 * kind expects: a custom-tabs reader, an options menu owner, the JSON explorer, a reader dialog
 * and a section page. Each branch checks the item id and reports through its return value whether
 * it handled the click.
 */
package unnamed;

import android.app.Dialog;
import android.content.Intent;
import android.view.MenuItem;

import flipboard.activities.CustomTabsReaderActivity;
import flipboard.activities.FlipboardActivity;
import flipboard.activities.JsonExplorerActivity;
import flipboard.app.R;
import flipboard.model.FeedItem;

public final class MenuClickListener implements ActivityCallbacks {
   public final byte kind;
   public final Object factory;

   @Override
   public final boolean onMenuItemClick(MenuItem item) {
      // Starts as true; branches that do not recognise the item set it to false.
      boolean handled = true;
      switch (this.kind) {
         // Sets pausePending to whether the item is flip or system share, yet returns false for
         // this owner in every case.
         case 0: {
            CustomTabsReaderActivity readerActivity = (CustomTabsReaderActivity)this.factory;
            if (item.getItemId() != R.id.menu_flip && item.getItemId() != R.id.menu_share_system) {
               handled = false;
            }

            readerActivity.pausePending = handled;
            return false;
         }
         // Passes the item straight to the owner's options handler and returns its answer.
         case 1:
            return ((OptionsMenuOwner)this.factory).onOptionsItemSelected(item);
         case 2: {
            JsonExplorerActivity explorerActivity = (JsonExplorerActivity)this.factory;
            if (item.getItemId() == R.id.json_explorer_menu_share) {
               Intent intent = new Intent("android.intent.action.SEND");
               intent.setType("text/plain");
               // Shares the explorer's current JSON text as plain text through a chooser with no
               // title.
               intent.putExtra("android.intent.extra.TEXT", explorerActivity.getJsonTextView().getText().toString());
               explorerActivity.startActivity(Intent.createChooser(intent, null));
               handled = true;
            } else {
               handled = false;
            }

            return handled;
         }
         case 3: {
            ReaderDialog readerDialog = (ReaderDialog)this.factory;
            int itemId = item.getItemId();
            // Every recognised item first dismisses the dialog if one is showing; view mode does
            // nothing more.
            if (itemId == R.id.menu_reader_view_mode) {
               Dialog dialog = readerDialog.getDialog();
               if (dialog != null) {
                  dialog.dismiss();
               }
            } else if (itemId == R.id.menu_flip) {
               Dialog dialog = readerDialog.getDialog();
               if (dialog != null) {
                  dialog.dismiss();
               }

               // Flip and share both need section and item to be set, and build the same request
               // with the "detail" origin before handing off to the matching action.
               FlipboardActivity activity = (FlipboardActivity)readerDialog.getActivity();
               Section section = readerDialog.section;
               if (section == null) {
                  ConfigDispatcher.throwUninitialized("section");
                  throw null;
               }

               ActionRequest request = new ActionRequest(activity, section, "detail", false, 24);
               FeedItem feedItem = readerDialog.item;
               if (feedItem == null) {
                  ConfigDispatcher.throwUninitialized("item");
                  throw null;
               }

               CommonUtils.handleFeedAction(request, new FlipAction(feedItem, feedItem.getTopicName(), 2));
            } else if (itemId == R.id.menu_share_system) {
               Dialog dialog = readerDialog.getDialog();
               if (dialog != null) {
                  dialog.dismiss();
               }

               FlipboardActivity activity = (FlipboardActivity)readerDialog.getActivity();
               Section section = readerDialog.section;
               if (section == null) {
                  ConfigDispatcher.throwUninitialized("section");
                  throw null;
               }

               ActionRequest request = new ActionRequest(activity, section, "detail", false, 24);
               FeedItem feedItem = readerDialog.item;
               if (feedItem == null) {
                  ConfigDispatcher.throwUninitialized("item");
                  throw null;
               }

               CommonUtils.handleShareAction(request, new ShareItemAction(feedItem));
            } else {
               // Any other item is left unhandled and the dialog stays open.
               handled = false;
            }

            return handled;
         }
         default: {
            SectionPageView pageView = (SectionPageView)this.factory;
            if (item.getItemId() == R.id.section_share_button) {
               FlipboardActivity activity = ToastUtils.activityOf(pageView);
               Section section = pageView.getSection();
               String navFrom;
               // The origin recorded with the share depends on whether the page is showing its
               // section cover.
               if (pageView.getSectionCover()) {
                  navFrom = "magazine_header";
               } else {
                  navFrom = "layout_nav_bar";
               }

               // Only the section share button is handled; it shares the page's whole section.
               ActionRequest request = new ActionRequest(activity, section, navFrom, false, 24);
               CommonUtils.handleShareAction(request, new ShareSectionAction(pageView.getSection()));
               handled = true;
            } else {
               handled = false;
            }

            return handled;
         }
      }
   }

   public MenuClickListener(Object factory, byte kind) {
      this.kind = kind;
      this.factory = factory;
   }
}
