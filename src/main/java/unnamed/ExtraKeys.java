/*
 * Carries a feed section and item between screens through Intent extras, and builds share
 * choosers. Callers set the section with putSectionExtra and then call putItemExtras, which writes
 * the item and social ids and stores the FeedItem in FeedItemCache under a key of section id, item
 * id and social id joined by "|". getItemFromIntent later rebuilds that key from the intent to
 * fetch the item back. createShareChooser does not use these extras.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;

import flipboard.model.FeedItem;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public final class ExtraKeys {
   /**
    * Packages whose activities are hidden from the share chooser, so the app is never offered as a
    * target for its own share.
    */
   public static final List appPackages = java.util.Arrays.asList(new String[]{"flipboard.app", "flipboard.internal", "flipboard.app.debug", "flipboard.boxer.app", "flipboard.boxer.internal", "flipboard.boxer.debug"});
   /**
    * These packages get the messaging replacement extras, and only when one of their activities
    * handles the shared intent.
    */
   public static final List messagingPackages = java.util.Arrays.asList(new String[]{"com.google.android.apps.messaging", "com.samsung.android.messaging", "com.whatsapp"});

   /**
    * Returns null instead of throwing when the item id extra is absent or the cache has no entry.
    * The warning logs the section id, feed type, item count, cache size and all extras.
    */
   public static FeedItem getItemFromIntent(Intent intent) {
      Section section = getSectionFromIntent(intent);
      String itemId = intent.getStringExtra("extra_item_id");
      String socialId = intent.getStringExtra("extra_item_social_id");
      FeedItem item;
      if(itemId != null) {
         // The key must match the one putItemExtras stored. For example, remote id s1, item id i1
         // and social id x give s1|i1|x. A hit needs the section's remote id to equal the
         // extra_section_id present when the item was put.
         String[] keyParts = {section != null?section.toc.getRemoteid():null, itemId, socialId};
         ArrayList keyList = new ArrayList();
         java.util.Collections.addAll(keyList, keyParts);
         item = (FeedItem)FeedItemCache.INSTANCE.getCache().get(String.join("|", keyList));
      } else {
         item = null;
      }

      if(item == null) {
         IllegalStateException error = new IllegalStateException("can't find item");
         String sectionId;
         if(section != null) {
            sectionId = section.toc.getRemoteid();
         } else {
            sectionId = null;
         }

         String feedType;
         if(section != null) {
            feedType = section.toc.getFeedType();
         } else {
            feedType = null;
         }

         List items;
         Integer itemCount;
         if(section != null && (items = section.items) != null) {
            itemCount = items.size();
         } else {
            itemCount = null;
         }

         Logger3.reportError("section [ID: " + sectionId + ", type: " + feedType + ", item count: " + itemCount + "], item ID: " + itemId + ", item cache count: " + FeedItemCache.INSTANCE.getCache().snapshot().size() + ", extras: " + intent.getExtras(), error);
         return null;
      }

      return item;
   }

   public static Section getSectionFromIntent(Intent intent) {
      String sectionId = intent.getStringExtra("extra_section_id");
      // Looks the section up by the extra in the current account. A missing extra and an unknown
      // id both end in a logged warning and null.
      Section section = AppSessionManager.instance.getCurrentAccount().findSectionByRemoteId(sectionId);
      if(section == null) {
         IllegalStateException error = new IllegalStateException("can't find section");
         Logger3.reportError("section ID: " + sectionId + ", extras: " + intent.getExtras(), error);
         return null;
      }

      return section;
   }

   /**
    * A null item writes null for both id extras and caches nothing. An item with a null id also
    * skips the cache.
    */
   public static void putItemExtras(Intent intent, FeedItem item) {
      String value;
      if(item != null) {
         value = item.getId();
      } else {
         value = null;
      }

      intent.putExtra("extra_item_id", value);
      if(item != null) {
         value = item.getFlipboardSocialId();
      } else {
         value = null;
      }

      intent.putExtra("extra_item_social_id", value);
      if(item != null) {
         // Reads the section id already on the intent, which is why putSectionExtra has to run
         // first for the cache key to include it.
         String sectionId = intent.getStringExtra("extra_section_id");
         String id = item.getId();
         if(id != null) {
            String[] keyParts = {sectionId, id, item.getFlipboardSocialId()};
            ArrayList keyList = new ArrayList();
            java.util.Collections.addAll(keyList, keyParts);
            FeedItemCache.INSTANCE.getCache().put(String.join("|", keyList), item);
         }
      }

   }

   public static void putSectionExtra(Intent intent, Section section) {
      // An item id already present means putItemExtras ran first and cached the item under a key
      // built without this section id. The call is then reported through
      // ConfigDispatcher.throwIllegalState instead of writing the extra.
      if(intent.getStringExtra("extra_item_id") == null) {
         String sectionId;
         if(section != null) {
            sectionId = section.toc.getRemoteid();
         } else {
            sectionId = null;
         }

         intent.putExtra("extra_section_id", sectionId);
      } else {
         ConfigDispatcher.throwIllegalState("Must set `sectionExtra` before `itemExtra`");
      }

   }

   /**
    * defaultsMask bits 4, 8 and 16 drop title, messagingExtras and emailExtras. For example, mask
    * 12 clears the title and the messaging extras but keeps the email extras.
    */
   public static Intent createShareChooser(Intent intent, Context context, IntentSender sender, String title, Bundle messagingExtras, Bundle emailExtras, int defaultsMask) {
      if((defaultsMask & 4) != 0) {
         title = null;
      }

      if((defaultsMask & 8) != 0) {
         messagingExtras = null;
      }

      if((defaultsMask & 16) != 0) {
         emailExtras = null;
      }

      List<ResolveInfo> resolved = context.getPackageManager().queryIntentActivities(intent, 0);
      Intent chooser = Intent.createChooser(intent, title, sender);
      ArrayList<ResolveInfo> ownActivities = new ArrayList<>();
      Iterator<ResolveInfo> resolvedIterator = resolved.iterator();

      while(resolvedIterator.hasNext()) {
         ResolveInfo info = resolvedIterator.next();
         String packageName = info.activityInfo.packageName;
         if(appPackages.contains(packageName)) {
            ownActivities.add(info);
         }
      }

      ArrayList<ComponentName> excluded = new ArrayList<>(CollectionSizeKt.sizeOrDefault(ownActivities, 10));
      for(ResolveInfo info : ownActivities) {
         excluded.add(new ComponentName(info.activityInfo.packageName, info.activityInfo.name));
      }

      chooser.putExtra("android.intent.extra.EXCLUDE_COMPONENTS", (Parcelable[])excluded.toArray(new ComponentName[0]));
      if(messagingExtras == null && emailExtras == null) {
         return chooser;
      }

      Bundle replacements = new Bundle();
      if(messagingExtras != null) {
         // Each messaging package found among the resolved handlers maps to messagingExtras. When
         // the user picks that package, the chooser replaces the shared intent's extras with that
         // bundle.
         for(String messagingPackage : (List<String>)messagingPackages) {
            if(resolved.isEmpty()) {
               continue;
            }

            Iterator<ResolveInfo> candidates = resolved.iterator();
            while(candidates.hasNext()) {
               if(java.util.Objects.equals(candidates.next().activityInfo.packageName, messagingPackage)) {
                  replacements.putBundle(messagingPackage, messagingExtras);
                  break;
               }
            }
         }
      }

      if(emailExtras != null) {
         // Email apps are found by what handles a mailto: SENDTO intent, not by the shared intent.
         // The set drops duplicate packages that come from apps with several such activities.
         Intent mailIntent = new Intent("android.intent.action.SENDTO", Uri.parse("mailto:"));
         List<ResolveInfo> mailApps = context.getPackageManager().queryIntentActivities(mailIntent, 0);
         ArrayList<String> mailPackages = new ArrayList<>(CollectionSizeKt.sizeOrDefault(mailApps, 10));
         for(ResolveInfo info : mailApps) {
            mailPackages.add(info.activityInfo.packageName);
         }

         for(String mailPackage : new java.util.LinkedHashSet<>(mailPackages)) {
            replacements.putBundle(mailPackage, emailExtras);
         }
      }

      chooser.putExtra("android.intent.extra.REPLACEMENT_EXTRAS", replacements);
      return chooser;
   }
}
