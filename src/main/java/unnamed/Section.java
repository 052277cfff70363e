/*
 * Wraps one feed section: a TocSection holding its identity (remote id, feed type, title,
 * service), a lazily built Section$Meta, the current list of FeedItems, and state derived from
 * that list such as the toc item, cover item, pinned id and same-author flag. Every public
 * constructor builds a TocSection from its source and chains to the TocSection constructor, which
 * sets up the shared fields. setItems is the single place the item list is replaced and its
 * derived state is recomputed, and getItems loads from SectionRepo through it when the list is
 * empty. The lookup helpers flatten grouped items before searching. The static updateSubject relay
 * carries save and pinned events from every section to the streams built by observeView.
 */
package unnamed;

import android.text.TextUtils;
import android.util.Log;
import android.util.LruCache;
import android.view.ViewGroup;

import flipboard.model.AdMetricValues;
import flipboard.model.ConfigSection;
import flipboard.model.ContentDrawerListItemSection;
import flipboard.model.FeedItem;
import flipboard.model.FeedItemCustomizations;
import flipboard.model.FeedItemCustomizer;
import flipboard.model.FeedItemRenderHints;
import flipboard.model.FeedSection;
import flipboard.model.FeedSectionLink;
import flipboard.model.FirstRunSection;
import flipboard.model.ItemFromServer;
import flipboard.model.NglFeedConfig;
import flipboard.model.SidebarGroup;
import flipboard.model.TocSection;
import flipboard.model.UserService;
import flipboard.model.ValidItemConverterKt;
import flipboard.model.flapresponse.ContributorsResponse;
import flipboard.service.Account;
import flipboard.service.Section.Meta;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.Collections;
import java.util.Objects;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;
import kotlin.collections.CollectionsKt;
import kotlin.collections.SetsKt;
import kotlin.text.StringsKt;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

public final class Section extends BaseHolder2 {
   /**
    * Shared log configuration; every debug line below is written only when its enabled flag is
    * set, and uses the plain tag for MAIN or the tag plus the config name otherwise.
    */
   public static final FlipLogger logTag = FlipLogger.forName("section");
   /**
    * Static relay shared by all sections: saveSection publishes SectionSaved and setItems
    * publishes PinnedSource on it, and observeView filters it back out per view.
    */
   public static final ConsentRelay updateSubject = new ConsentRelay();
   public final TocSection toc;
   /**
    * Cleared every time setItems replaces the list.
    */
   public final ArrayList pendingItems;
   public int id;
   /**
    * Built by the primary constructor around a factory; nothing exists until getMeta is first
    * called.
    */
   public final LazyValue metaHolder;
   public AdMetricValues adMetrics;
   public Map extras;
   /**
    * Checked and reset by saveSection, which then writes the section through SectionRepo.
    */
   public boolean needsSave;
   /** Set when the section's items should be fetched again on its next display. */
   public boolean needsRefresh;
   public String pinnedId;
   public String lastCursor;
   public FeedItem coverItem;
   public int unreadCount;
   public String sourceName;
   public boolean allSameAuthor;
   public List<SidebarGroup> sidebarGroups;
   public boolean hasPinned;
   /**
    * Starts as EmptyItems.INSTANCE and is only replaced through setItems, so emptiness, not null,
    * means nothing is loaded.
    */
   public List<FeedItem> items;
   public String label;
   public FeedItem tocItem;
   public boolean dirty;
   public boolean hasCustomItems;
   public boolean isMuted;
   public String profileMode;
   /**
    * Starts as AllowedUserIds.INSTANCE and only grows, through addToFilteredItems; findItem
    * searches it after the current items.
    */
   public Set filteredItems;
   public transient boolean isLoaded;
   public String subtitle;
   public final boolean allowAddToHome;
   public List<FeedItem> sidebarItems;
   public boolean readOnly;
   public boolean isSingleItem;
   /** Whether the last load reached the end of the feed; null until known. */
   public Boolean eof;
   public final ConsentRelay listeners;
   /** The section's contributors as the server lists them; null until fetchContributors has loaded them. */
   public List<flipboard.model.Commentary> commentary;
   /** The screen currently showing this section, if any. */
   public Object listener;
   /**
    * Compared and swapped atomically so setInProgress can tell a real transition from a repeated
    * value.
    */
   public final AtomicBoolean inProgress;
   public int position;
   public final ArrayList observers;

   /**
    * Chooses the remote id from the user's profile section if it has one, otherwise from the
    * user's service name; Objects.requireNonNull throws if neither yields a value.
    */
   private static TocSection createSection(Account account) {
      UserService user = account.userService;
      String remoteid = null;
      if (user != null) {
         FeedSection profileSection = user.getProfileSection();
         if (profileSection != null) {
            remoteid = profileSection.remoteid;
         }
      }

      if (remoteid == null) {
         if (user != null) {
            remoteid = user.getService();
         }

         if (remoteid == null) {
            remoteid = user.getService();
         }
      }

      // The feed type is "profile" only when the user's service equals the default service string;
      // for any other service it stays null.
      String feedType = Objects.equals(user != null ? user.getService() : null, "flipboard") ? "profile" : null;
      return new TocSection(Objects.requireNonNull(remoteid), feedType);
   }

   /**
    * Fills the toc from the account's user service (service, display name, profile image) and
    * marks it private; the profile section's source URL goes into meta, or null when there is no
    * profile section.
    */
   public Section(Account acc) {
      this(createSection(acc));
      UserService user = acc.userService;
      String sourceUrl = null;
      if (user != null) {
         this.toc.setService(user.getService());
         this.toc.setTitle(user.getName());
         this.toc.setImageUrl(user.getProfileImageUrl());
         this.toc.set_private(true);
         Meta meta = this.getMeta();
         FeedSection profileSection = user.getProfileSection();
         if (profileSection != null) {
            sourceUrl = profileSection.sourceURL;
         }

         meta.setSourceURL(sourceUrl);
      } else {
         this.toc.setService(user.getService());
         this.toc.setTitle(user.getName());
         this.toc.setImageUrl(user.getProfileImageUrl());
         this.toc.set_private(true);
      }

   }

   /**
    * Handles two separate flags. A modified meta is logged, announced on updateSubject, handed to
    * an async action and cleared; needsSave triggers a direct SectionRepo.save and is cleared.
    * Each flag is reset only after its work is started, so a second call with nothing changed does
    * nothing.
    */
   public static void saveSection(Section section) {
      if (section.getMeta().getModified()) {
         FlipLogger config = logTag;
         if (config.enabled) {
            Log.d(config == FlipLogger.MAIN ? FlipLogger.LOG_TAG : FlipLogger.LOG_TAG + ": " + config.name, "save section " + section);
         }

         SectionSaved saved = new SectionSaved(section);
         updateSubject.subject.onNext(saved);
         AppSessionManager.runAsyncRunnable(new SectionAction(section, (byte)2));
         section.getMeta().setModified(false);
      }

      if (section.needsSave) {
         SectionRepo.save(section, true);
         section.needsSave = false;
      }

   }

   /** A profile section of the given user. */
   public final boolean isUserProfile(String userId) {
      return this.isProfile() && this.isCurrentUserId(userId);
   }

   public final boolean isTopicFeed() {
      return Objects.equals(this.toc.getFeedType(), "topic");
   }

   /**
    * Returns true when this item, or for a group one of its children, becomes or already is the
    * toc item. Items without a type or id, section covers and sidebars are refused at once.
    */
   public final boolean pickTocItem(FeedItem item) {
      String oldId = null;
      Object found = null;
      String type = item != null ? item.getType() : null;
      FlipLogger config = logTag;
      if (type != null && !item.isSectionCover() && !item.isSidebar() && item.getId() != null) {
         // Picking continues only when isItemVisible returns false; otherwise the item is logged
         // as muted and false is returned.
         if (!this.isItemVisible(item)) {
            // For a group the first child that a recursive call accepts wins; the recursion has
            // already set tocItem, so this level only reports success.
            if (item.isGroup()) {
               List<FeedItem> children = item.getItems();
               if (children != null) {
                  for (FeedItem child : children) {
                     if (this.pickTocItem(child)) {
                        found = child;
                        break;
                     }
                  }
               }

               if (found == null) {
                  return false;
               }
            } else {
               // A plain item needs either a display title or an image to be shown as a toc item.
               if (AppUtils.getDisplayTitle(item, null) == null && item.getImageUrl() == null) {
                  return false;
               }

               FeedItem old = this.tocItem;
               this.tocItem = item;
               if (item.isGroup()) {
                  List<FeedItem> children = item.getItems();
                  if (children != null) {
                     FeedItem first = (FeedItem)CollectionsKt.firstOrNull(children);
                     if (first != null) {
                        this.tocItem = first;
                     }
                  }
               }

               // Observers hear NEW_TOC_ITEM only when the item differs from the previous one;
               // re-picking the same item still returns true below, without an event.
               if (old == null || !old.equals(item)) {
                  if (config.enabled) {
                     String tag = config == FlipLogger.MAIN ? FlipLogger.LOG_TAG : FlipLogger.LOG_TAG + ": " + config.name;
                     String remoteid = this.toc.getRemoteid();
                     if (old != null) {
                        oldId = old.getId();
                     }

                     Log.d(tag, "NEW TOC ITEM for " + remoteid + ": old=%" + oldId + " new=" + item.getId());
                  }

                  this.notifyObservers(UpdateEvent.NEW_TOC_ITEM, this.tocItem);
                  return true;
               }
            }

            return true;
         }

         if (config.enabled) {
            Log.d(config == FlipLogger.MAIN ? FlipLogger.LOG_TAG : FlipLogger.LOG_TAG + ": " + config.name, "not picking item as toc item, is muted: " + item);
            return false;
         }
      } else if (config.enabled) {
         Log.d(config == FlipLogger.MAIN ? FlipLogger.LOG_TAG : FlipLogger.LOG_TAG + ": " + config.name, "item is not valid for picking as tocItem: " + item);
      }

      return false;
   }

   /**
    * Walks a non-empty list in order and stops at the first item pickTocItem accepts. When nothing
    * qualifies, tocItem is cleared and observers are told with a null payload.
    */
   public final void updateTocItem() {
      List items = this.items;
      if (items == null || !items.isEmpty()) {
         Iterator iterator = items.iterator();

         while(iterator.hasNext()) {
            FeedItem item = (FeedItem)iterator.next();
            if (this.pickTocItem(item)) {
               return;
            }
         }
      }

      this.tocItem = null;
      this.notifyObservers(UpdateEvent.NEW_TOC_ITEM, null);
   }

   /**
    * Recursive id search. A group matches on its own id and otherwise searches its children
    * depth-first, returning the first hit. A plain item checks, in order, its own id, its primary
    * item's id, and the id of that primary item's original.
    */
   public static FeedItem findItemById(FeedItem item, String id) {
      if (item.isGroup()) {
         if (item.getId() != null && Objects.equals(item.getId(), id)) {
            return item;
         } else if (item.getItems() != null) {
            Iterable children = item.getItems();
            if (children != null) {
               FeedItem found = null;
               for (FeedItem child : (Iterable<FeedItem>)children) {
                  found = findItemById(child, id);
                  if (found != null) {
                     break;
                  }
               }

               return found;
            } else {
               return null;
            }
         } else {
            return null;
         }
      } else if (item.getId() != null && Objects.equals(item.getId(), id)) {
         return item;
      } else if (item.getPrimaryItem().getId() != null && Objects.equals(item.getPrimaryItem().getId(), id)) {
         return item.getPrimaryItem();
      } else if (item.getPrimaryItem().findOriginal().getId() != null && Objects.equals(item.getPrimaryItem().findOriginal().getId(), id)) {
         return item.getPrimaryItem().findOriginal();
      } else {
         // A non-empty child list ends the search with the filter's result, even when that is
         // null, so refersTo and similar items are consulted only for items without children.
         Collection itemsOfType = item.getItems();
         if (itemsOfType != null && !itemsOfType.isEmpty()) {
            List<FeedItem> children = item.getItems();
            return children.stream().filter(child -> Objects.equals(child.getId(), id)).findFirst().orElse(null);
         }

         if (item.isActivityItem() && item.getRefersTo() != null) {
            return findItemById(item.getRefersTo(), id);
         }

         List<FeedItem> similarItems = item.getSimilarItems();
         if (similarItems != null) {
            return similarItems.stream().filter(similar -> Objects.equals(similar.getId(), id)).findFirst().orElse(null);
         }

         return null;
      }
   }

   /**
    * Builds a request task with the section id as page key and a payload holding this section, the
    * callback and the user id, then starts it.
    */
   public final void removeContributor(String sectionId, String userId, ResultCallback callBack) {
      RemovalCallback removal = new RemovalCallback(this, callBack, userId);
      FlapClient client = AppSessionManager.instance.getApiClient();
      UserSession session = AppSessionManager.instance.getCurrentAccount();
      FlapRequestTask task = new FlapRequestTask(client, session, (byte)1);
      FlapClient.log.debug("remove contributor %s from %s", userId, sectionId);
      task.pageKey = sectionId;
      task.requestPayload = removal;
      task.callback = userId;
      task.start();
   }

   public final boolean isSameRemoteId(Section section) {
      return Objects.equals(this.toc.getRemoteid(), section.toc.getRemoteid());
   }

   /**
    * Returns what the current account's isItemHidden reports for the item, passing whether this
    * section is customizable.
    */
   public final boolean isItemVisible(FeedItem item) {
      return AppSessionManager.instance.getCurrentAccount().isItemHidden(item, this.isCustomizable());
   }

   /**
    * "0" is treated as no user, so it never matches the toc's user id.
    */
   public final boolean isCurrentUserId(String userId) {
      return userId != null && !userId.equals("0") && userId.equals(this.toc.getUserid());
   }

   /**
    * Cover stories show it when either the config switch or the app feature check is on. Topic and
    * board feeds show it only while nobody is logged in, and every other feed never does.
    */
   public final boolean shouldShowForYou() {
      if (this.isCoverStories()) {
         if (AdConfig.get().getEnablePersonalizeForYou()) {
            return true;
         }

         if (AppSessionManager.instance.isFeatureEnabled()) {
            return true;
         }
      } else if ((this.isTopicFeed() || this.isBoardFeed()) && AppSessionManager.instance.isLoggedOut()) {
         return true;
      }

      return false;
   }

   // Keeps the previous non-ad items so findItem can still resolve them.
   public final synchronized void addToFilteredItems(List list) {
      // An empty list changes nothing. Items whose AdHolder carries an ad are dropped, and the
      // rest are merged into a new set that replaces the field.
      if (!list.isEmpty()) {
         Set current = this.filteredItems;
         ArrayList nonAdItems = new ArrayList<>();
         Iterator iterator = list.iterator();
         while (iterator.hasNext()) {
            Object element = iterator.next();
            AdHolder adHolder = ((FeedItem)element).getAdHolder();
            if ((adHolder != null ? adHolder.ad : null) == null) {
               nonAdItems.add(element);
            }
         }

         this.filteredItems = SetsKt.plus(current, (Iterable) nonAdItems);
      }
   }

   public final void setInProgress(boolean inProgress) {
      // Observers get IN_PROGRESS only on a real change: false to true notifies, true to true does
      // not.
      if (this.inProgress.getAndSet(inProgress) != inProgress) {
         this.notifyObservers(UpdateEvent.IN_PROGRESS, inProgress);
      }

   }

   public final void setItems(List<FeedItem> list) {
      // The old list must reach filteredItems before it is replaced, so that items dropped by a
      // refresh can still be found by id.
      this.addToFilteredItems(this.items);
      Iterator iterator = list.iterator();
      while (iterator.hasNext()) {
         FeedItemCache.put(this, (FeedItem)iterator.next());
      }

      this.items = list;
      // The flag is assumed true and cleared by the first item whose author is missing or differs
      // from the first author seen. For authors a, a, b it turns false at the third item; if the
      // first item has no author it turns false at once.
      this.allSameAuthor = true;
      Object pinned = null;
      FeedItem cover = null;
      String author = null;
      for (FeedItem item : (List<FeedItem>)list) {
         // Only the first section cover that converts to a valid item is kept.
         if (item.isSectionCover() && ValidItemConverterKt.toValidItem(item, false) != null && cover == null) {
            cover = item;
         }

         ItemFromServer primaryItem = item.getPrimaryItem();
         if (author == null && primaryItem.getAuthorUsername() != null) {
            author = primaryItem.getAuthorUsername();
            continue;
         }

         if (primaryItem.getAuthorUsername() == null || !Objects.equals(author, primaryItem.getAuthorUsername())) {
            this.allSameAuthor = false;
            // The loop goes on after the first author mismatch, so a later cover item is still
            // looked at.
            continue;
         }
      }

      // When the new list has no valid cover, the previous coverItem is kept.
      if (cover != null) {
         this.coverItem = cover;
      }

      this.pendingItems.clear();
      Iterator pinnedIterator = list.iterator();
      while (pinnedIterator.hasNext()) {
         Object element = pinnedIterator.next();
         if (((FeedItem)element).getPinned()) {
            pinned = element;
            break;
         }
      }

      FeedItem pinnedItem = (FeedItem)pinned;
      // Only the first pinned item counts. Its id is stored and published; with no pinned item the
      // old pinnedId stays and nothing is published.
      if (pinnedItem != null) {
         String pinnedItemId = this.pinnedId = pinnedItem.getId();
         updateSubject.publish(new PinnedSource(this, pinnedItemId));
      }
   }

   /**
    * True for a magazine owned by this user or found among the session's magazines, for the three
    * named social services when the session has that service's account, and for a community feed
    * whose meta says the user is a member.
    */
   public final boolean canContribute(UserSession session) {
      boolean magazine = this.isMagazine();
      TocSection toc = this.toc;
      return magazine && (this.isCurrentUserId(session.userId) || session.findMagazineByRemoteId(toc.getRemoteid()) != null)
            || Objects.equals(toc.getRemoteid(), "bluesky") && session.hasService("bluesky")
            || Objects.equals(toc.getRemoteid(), "pixelfed") && session.hasService("pixelfed")
            || Objects.equals(toc.getRemoteid(), "mastodon") && session.hasService("mastodon")
            || this.isCommunityFeed() && this.getMeta().isMember();
   }

   /**
    * Every condition must hold: the section is writable and allowed, is not the likes feed, meta
    * permits adding, it is not the user's own profile or one of their magazines, and it is not a
    * private profile, a blocked one, a board feed or cover stories.
    */
   public final boolean canAddToHome(UserSession session) {
      boolean isProfilePrivate = "privateProfile".equals(this.profileMode);
      boolean isMyMagazine = false;
      if (this.isMagazine() && session.findMagazineByRemoteId(this.toc.getRemoteid()) != null) {
         isMyMagazine = true;
      }

      return !this.readOnly && this.allowAddToHome && !Objects.equals(this.toc.getRemoteid(), "auth/flipboard/curator%2Flikes") && this.getMeta().getCanAddToFlipboard() && !this.isCurrentUserId(session.userId) && !isMyMagazine && !isProfilePrivate && !this.isBlocked() && !this.isBoardFeed() && !this.isCoverStories();
   }

   /**
    * Falls back from meta's content service to the toc service, and from there to the default
    * service string.
    */
   public final String getContentService() {
      String contentService = this.getMeta().getContentService();
      if (contentService == null) {
         return this.getServiceOrDefault();
      }

      return contentService;
   }

   /**
    * Concatenates, in order, two single false load events, the section's items mapped and flattened with
    * unlimited concurrency, and a trailing LoadEnded(false).
    */
   public final Observable createStream() {
      List sources = Arrays.asList(new Observable[]{Observable.just(new BooleanOption(false)), Observable.just(new BooleanOption(false)), this.createItemsObservable().map(new FeedItemMapper(this)).flatMap(list -> Observable.fromIterable((List) list), Integer.MAX_VALUE), Observable.just(new LoadEnded(false))});
      return Observable.concat(sources);
   }

   public final Observable createItemsObservable() {
      // Loaded items are emitted as they are. An empty list triggers a load on the IO scheduler,
      // and the adapter built around this section sees each result.
      if (!this.items.isEmpty()) {
         return Observable.just(this.items);
      } else {
         Observable stream = Observable.just(this).subscribeOn(Schedulers.io()).map(Section::getItems);
         MultiRoleAdapter onNext = new MultiRoleAdapter(this, (byte)29);
         return stream.doOnNext(onNext);
      }
   }

   /** The section's table-of-contents entry (its remote id and feed type). */
   public final TocSection getTocSection() {
      return toc;
   }

   public final Meta getMeta() {
      // The first call runs the factory given to LazyValue in the primary constructor, and later
      // calls return the same object.
      return (Meta)this.metaHolder.getValue();
   }

   public final Meta getSectionMeta() {
      return getMeta();
   }

   public final Observable observeItems() {
      // Takes the sidebar data from observeRemoteIds and maps it on the main thread.
      return this.observeRemoteIds().observeOn(AndroidSchedulers.mainThread()).map(new SharingStrategy((byte)0));
   }

   public final NglFeedConfig getNglFeedConfig() {
      TokenCheckTask flags = TokenCheckTask.getInstance();
      // The configured list is used when the flag's value is truthy or the flag reports enabled;
      // otherwise an empty list is scanned and the method returns null.
      List configs = (Boolean.parseBoolean(flags.getString("enable_ngl_for_editorial_feeds")) ? false
            : !flags.isEnabled("enable_ngl_for_editorial_feeds")) ? Collections.emptyList() : AdConfig.get().getNGLFeedConfigs();
      Iterator iterator = configs.iterator();

      while(iterator.hasNext()) {
         NglFeedConfig config = (NglFeedConfig)iterator.next();
         // The first config that lists this section's remote id wins.
         if (config.getRemoteIds().contains(this.toc.getRemoteid())) {
            return config;
         }
      }

      return null;
   }

   public final String getPartnerId() {
      return this.getMeta().getPartnerId();
   }

   public final Observable observeView(ViewGroup viewGroup, String userId) {
      // Replays the current pinned id first, then only section-related updates from the shared
      // relay, bound to the given view group and delivered on the main thread. Each value is then
      // mapped with the given user id.
      Observable updates = ViewLifecycle.bindTo(updateSubject.subject.filter(event -> event instanceof PinnedSource && ((PinnedSource) event).section.isSameRemoteId(this)), viewGroup).observeOn(AndroidSchedulers.mainThread());
      Observable[] sources = new Observable[]{Observable.just(new PinnedSource(this, this.pinnedId)), updates};
      return Observable.concatArray(sources).map(source -> Objects.equals(((PinnedSource) source).pinnedId, userId));
   }

   /**
    * Builds a flat list in which ordinary groups are replaced by their children, while
    * carousel-styled groups, disco modules and non-groups stay single entries. Items A, group(x,
    * y), B flatten to A, x, y, B, so y has index 2.
    */
   public final int indexOfItem(FeedItem item) {
      ArrayList itemList = new ArrayList<>();

      for (FeedItem entry : (Iterable<FeedItem>)this.items) {
         List children;
         if (!entry.isDiscoMod() && Objects.equals(entry.getType(), "group")) {
            FeedItemCustomizer customizer = entry.getCustomizer();
            FeedItemCustomizations customizations;
            FeedItemRenderHints franchise;
            String preferredLayoutStyle;
            if (customizer != null && (customizations = customizer.getCustomizations()) != null
                  && (franchise = customizations.getFranchise()) != null) {
               preferredLayoutStyle = franchise.preferredLayoutStyle;
            } else {
               preferredLayoutStyle = null;
            }

            if (!Objects.equals(preferredLayoutStyle, "carousel")) {
               children = entry.getItems();
               if (children == null) {
                  children = Collections.singletonList(entry);
               }
            } else {
               children = Collections.singletonList(entry);
            }
         } else {
            children = Collections.singletonList(entry);
         }

         CollectionUtilsKt.addAllTo(children, itemList);
      }

      int index = itemList.indexOf(item);
      if (index >= 0) {
         return index;
      }

      // Not found directly: look for the group that contains the item.
      index = 0;
      for (FeedItem entry : (ArrayList<FeedItem>)itemList) {
         List<FeedItem> children = entry.getItems();
         if (children != null && children.contains(item)) {
            return index;
         }

         ++index;
      }

      return -1;
   }

   public final String getProminenceOverride() {
      // A value set on the toc wins over the one in the current user's state.
      String prominenceOverrideType = this.toc.getProminenceOverrideType();
      if (prominenceOverrideType == null) {
         prominenceOverrideType = AppSessionManager.instance.getCurrentAccount().buildUserState().state.data.prominenceOverrideType;
      }

      return prominenceOverrideType;
   }

   public final String getTitle() {
      return this.toc.getTitle();
   }

   public final String getService() {
      return this.toc.getService();
   }

   public final String getServiceOrDefault() {
      String service = this.toc.getService();
      // A missing service becomes the default service string.
      return service == null ? "flipboard" : service;
   }

   public final boolean hasVideoIcon() {
      // True if any single source says so: app-wide video support, a bundle feed, a video-list
      // remote id, meta's video icon flag, or a matching NGL config.
      return "video".equals(this.toc.getFeedType()) || this.isBundleFeed() || StringsKt.contains(this.toc.getRemoteid(), "flipboard/list%2Fvideos%2F", false) || this.getMeta().getVideoIcon()
            || this.getNglFeedConfig() != null;
   }

   public final Observable observeRemoteIds() {
      // Sidebar groups already held are emitted directly. Otherwise the section is fetched by
      // remote id on the IO scheduler and handed on the main thread to BoardsLoadHandler. The list
      // starts empty, so the first call always fetches.
      Collection groups = this.sidebarGroups;
      if (groups != null && !groups.isEmpty()) {
         return Observable.just(groups).observeOn(AndroidSchedulers.mainThread());
      } else {
         return Observable.just(this.toc.getRemoteid()).map(ReportIssueCompanion.FETCH_SECTION).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).map(new BoardsLoadHandler(this));
      }
   }

   /** How debug logs name this section. */
   public final String getLogName() {
      return getTitleForDisplay();
   }

   public final String getTitleForDisplay() {
      // Cover stories use a resource string and the three named social services use fixed labels;
      // any other section shows the toc title, or the section title when the title is null.
      if (this.isCoverStories()) {
         return AppSessionManager.instance.getResources2().getString(flipboard.app.R.string.vertical_group_for_you);
      } else if (Objects.equals(this.toc.getRemoteid(), "bluesky")) {
         return "Bluesky (beta)";
      } else if (Objects.equals(this.toc.getRemoteid(), "pixelfed")) {
         return "Pixelfed (beta)";
      } else if (Objects.equals(this.toc.getRemoteid(), "mastodon")) {
         return "Mastodon (beta)";
      } else {
         String title = this.toc.getTitle();
         if (title == null) {
            return this.toc.getSectionTitle();
         }

         return title;
      }
   }

   /** Sections made on the client from a single item (see Section(FeedItem)) are never updated from the server. */
   public final boolean isSynthetic() {
      return this.readOnly;
   }

   /** Told when a refresh of this section fails; set for the sections of one refresh pass. */
   public ErrorHolder errorHolder;
   /** The items read from the item cache, until the section's own are loaded. */
   public List<FeedItem> cachedItems;

   public final void setErrorHolder(ErrorHolder errorHolder) {
      this.errorHolder = errorHolder;
   }

   /** Client-made sections (isSynthetic) have nothing to refresh from the server. */
   public final boolean isRefreshDisabled() {
      return isSynthetic();
   }

   /** The user's boards are the sections whose contents the user edits. */
   public final boolean isEditable() {
      return isBoardFeed();
   }

   /** Curated packages are storyboard feeds. */
   public final boolean isPackage() {
      return Objects.equals(this.toc.getFeedType(), "storyboard");
   }

   /** A magazine whose contributors (commentary) are not loaded yet. */
   public final boolean needsMetadata() {
      return isMagazine() && commentary == null;
   }

   /** Whether the server allows sharing this section. */
   public final boolean isShareable() {
      return getMeta().getCanShare();
   }

   /** A private section can't be flipped into a magazine (the package action sheet leaves the item out). */
   public final boolean isFlipIntoDisabled() {
      return this.toc.get_private();
   }

   /** Topic and bundle feeds are shared by link whatever meta says (the package bar shows share for bundles). */
   public final boolean isShareableFeed() {
      return isTopicFeed() || isBundleFeed();
   }

   /** The user's own profile offers no mute, block or report. */
   public final boolean hidesUserActions() {
      return isOwnProfile();
   }

   /** Another user's profile or magazine can be reported. */
   public final boolean isFlaggable() {
      return (isProfile() || isMagazine()) && !isCurrentUserId(AppSessionManager.instance.getCurrentAccount().userId);
   }

   public final boolean isBlocked() {
      // Only profiles can be blocked; for other feed types the toc flag is ignored.
      return this.isProfile() && this.toc.isBlockingAuthor();
   }

   public final List getItems() {
      // An empty list is loaded from SectionRepo through setItems, so cover, author and pinned
      // state are derived too, and a toc item is chosen if none is set. An empty stored list
      // leaves items empty, so the next call loads again.
      if (this.items.isEmpty()) {
         List savedItems = SectionRepo.load(this.toc.getRemoteid());
         this.setItems(savedItems);
         if (this.tocItem == null) {
            this.updateTocItem();
         }
      }

      return this.items;
   }

   public final boolean hasItems() {
      return !this.items.isEmpty();
   }

   /** Sections with a next-gen layout config are shown in the article-style layout. */
   public final boolean usesAlternateLayout() {
      return getNglFeedConfig() != null;
   }

   public final boolean hasDarkTheme() {
      NglFeedConfig config = getNglFeedConfig();
      return config != null && config.isDarkTheme();
   }

   public final Object darkThemeConfig() {
      NglFeedConfig config = getNglFeedConfig();
      return config != null ? config.getDarkThemeConfig() : null;
   }

   public final boolean hasUsableItems() {
      // Section covers are ignored. With no other items the answer is false; otherwise
      // isItemVisible must return true for every remaining item.
      ArrayList nonCoverItems = new ArrayList<>();
      for (Object element : this.items) {
         if (!((FeedItem)element).isSectionCover()) {
            nonCoverItems.add(element);
         }
      }

      if (!nonCoverItems.isEmpty()) {
         Iterator iterator = nonCoverItems.iterator();
         while (iterator.hasNext()) {
            if (!this.isItemVisible((FeedItem)iterator.next())) {
               return false;
            }
         }

         return true;
      }

      return false;
   }

   /** Social actions and counts are off in the restricted build. */
   public final boolean isRestricted() {
      return AppSessionManager.instance.isRestricted();
   }

   /** The home feed's row of the favorites sheet is pinned: it can be neither moved nor removed. */
   public final boolean isPinned() {
      return this.isCoverStories();
   }

   public final boolean isCustomizable() {
      return this.isCoverStories() || this.isBoardFeed() || this.isTopicFeed();
   }

   public final boolean hasProfileBox() {
      // Only profiles qualify. A private profile always has the box; otherwise a sidebar group
      // with profile style and pageboxProfile type is needed, and only when the profile is not the
      // current user's.
      if (this.isProfile()) {
         if ("privateProfile".equals(this.profileMode)) {
            return true;
         }

         List groups = this.sidebarGroups;
         List source = groups == null ? Collections.emptyList() : groups;
         Iterator iterator = ((List<SidebarGroup>) source).stream().flatMap(group -> group.renderHints == null ? java.util.stream.Stream.empty() : group.renderHints.stream()).iterator();

         while(iterator.hasNext()) {
            SidebarGroup.RenderHints hints = (SidebarGroup.RenderHints)iterator.next();
            if (Objects.equals(hints.style, "profile") && Objects.equals(hints.type, "pageboxProfile")
                  && !this.isCurrentUserId(AppSessionManager.instance.getCurrentAccount().userId)) {
               return true;
            }
         }
      }

      return false;
   }

   /** Whether the section (or its item cache) holds an item with this item's id. */
   public final boolean containsItem(FeedItem item) {
      return this.findItem(item.getId()) != null;
   }

   public final FeedItem findItem(String id) {
      // A null id returns null at once. getItems is called first so a section that was never
      // loaded is read from the repo before the search.
      if (id == null) {
         return null;
      } else {
         this.getItems();
         // Current items are searched before filteredItems, so a live item wins over an older copy
         // with the same id.
         FeedItem item = (FeedItem) java.util.stream.Stream.concat(this.items.stream(), this.filteredItems == null ? java.util.stream.Stream.empty() : this.filteredItems.stream()).map(entry -> findItemById((FeedItem) entry, id)).filter(Objects::nonNull).findFirst().orElse(null);
         if (item == null) {
            // Fall back to the shared cache, keyed by "remoteId|itemId".
            String[] keyParts = new String[]{this.toc.getRemoteid(), id};
            LruCache cache = FeedItemCache.cache;
            ArrayList parts = new ArrayList<>();
            Collections.addAll(parts, keyParts);
            return (FeedItem)cache.get(CollectionsKt.joinToString(parts, "|", "", "", -1, "...", null));
         }

         return item;
      }
   }

   /**
    * Returns the first sidebar group the predicate matches for the item. That group is changed in
    * place: its items are replaced by the item's children, and its impression value is overwritten
    * only when the item has one.
    */
   public final SidebarGroup findSidebarGroup(FeedItem item) {
      List groups = this.sidebarGroups;
      if (groups != null) {
         DispatchFunction predicate = new DispatchFunction(item, (byte)1);
         SidebarGroup group = (SidebarGroup) groups.stream().filter(candidate -> (Boolean) predicate.invoke(candidate)).findFirst().orElse(null);
         if (group != null) {
            group.clearItems();
            group.addItems(item.getItems());
            if (item.getImpressionValue() != null) {
               group.setImpressionValue(item.getImpressionValue());
            }

            return group;
         }
      }

      return null;
   }

   public final FeedItem findNextVideo(FeedItem prevItem) {
      // Every item with children is expanded here, carousels included, unlike indexOfItem.
      ArrayList list = new ArrayList<>();
      Iterator iterator = this.items.iterator();

      while(iterator.hasNext()) {
         FeedItem entry = (FeedItem)iterator.next();
         List children = entry.getItems();
         if (children == null) {
            children = Collections.singletonList(entry);
         }

         CollectionUtilsKt.addAllTo(children, list);
      }

      // If prevItem is absent, indexOf gives -1, so the search starts at 0 and returns the first
      // valid video in the section.
      int start = list.indexOf(prevItem) + 1;
      if (start < list.size()) {
         Iterator rest = list.subList(start, list.size()).iterator();

         while(rest.hasNext()) {
            FeedItem candidate = (FeedItem)rest.next();
            // A video must also convert to a valid item, or it is skipped.
            if (candidate.isType("video") && ValidItemConverterKt.toValidItem(candidate, false) != null) {
               return candidate;
            }
         }
      }

      return null;
   }

   public final FeedItem findPreviousVideo(FeedItem prevItem) {
      ArrayList list = new ArrayList<>();
      Iterator iterator = this.items.iterator();

      while(iterator.hasNext()) {
         FeedItem entry = (FeedItem)iterator.next();
         List children = entry.getItems();
         if (children == null) {
            children = Collections.singletonList(entry);
         }

         CollectionUtilsKt.addAllTo(children, list);
      }

      int index = list.indexOf(prevItem);
      // Returns null when prevItem is absent (-1) or first (0); otherwise the walk goes backwards
      // from the entry just before it.
      if (index > 0) {
         List before = list.subList(0, index);
         ListIterator rest = before.listIterator(before.size());

         while(rest.hasPrevious()) {
            FeedItem candidate = (FeedItem)rest.previous();
            if (candidate.isType("video") && ValidItemConverterKt.toValidItem(candidate, false) != null) {
               return candidate;
            }
         }
      }

      return null;
   }

   public final String getAuthorName() {
      // An empty or null display name falls back to the username.
      return !TextUtils.isEmpty(this.getMeta().getAuthorDisplayName()) ? this.getMeta().getAuthorDisplayName() : this.getMeta().getAuthorUsername();
   }

   public final String getBoardIdOrDefault() {
      // Without an explicit board id, the board prefix is removed from the remote id and the rest
      // is URL-decoded, so a remote id ending in a%2Fb yields a/b. UTF-8 is always supported by
      // Java, so the catch keeps the raw text only as a formality.
      String boardId = this.toc.getBoardId();
      if (boardId == null) {
         String derived = StringUtils.removePrefix("auth/flipboard/board%2F", this.toc.getRemoteid());

         try {
            derived = URLDecoder.decode(derived, "utf-8");
         } catch (UnsupportedEncodingException e) {
            // keep the undecoded id
         }

         return derived;
      }

      return boardId;
   }

   /** Custom feeds are the user's boards. */
   public final boolean isCustomFeed() {
      return this.isBoardFeed();
   }

   public final boolean isBoardFeed() {
      return Objects.equals(this.toc.getFeedType(), "board");
   }

   /** A board's tag feed (one topic of a board). */
   public final boolean isBoardTag() {
      return Objects.equals(this.toc.getFeedType(), "tag");
   }

   /** Topic tuning ("show less" of an item's topics) applies to feeds other than magazines, profiles and board tags. */
   public final boolean canTuneTopics() {
      return !this.isMagazine() && !this.isProfile() && !this.isBoardTag();
   }

   public final boolean isBoardWithoutRoot() {
      // Needs both the board feed type and meta's marker for a board without a root topic.
      return Objects.equals(this.toc.getFeedType(), "board") && Objects.equals(this.getMeta().getRootTopic(), "no_root_topic-bag_board");
   }

   public final boolean isBundleFeed() {
      return Objects.equals(this.toc.getFeedType(), "bundle");
   }

   public final boolean isCommunityFeed() {
      return Objects.equals(this.toc.getFeedType(), "community");
   }

   public final boolean isCoverStories() {
      return "auth/flipboard/coverstories".equals(this.toc.getRemoteid());
   }

   /** Feeds that follow the user's interests and can be personalized: cover stories, topics and boards with a root topic. */
   public final boolean isPersonalized() {
      return isCoverStories() || isTopicFeed() || isBoardFeed() && !isBoardWithoutRoot();
   }

   /** Flipboard TV feeds (feed type "tv", as the explore tab's TV group). */
   public final boolean isFlipboardTv() {
      return "tv".equals(this.toc.getFeedType());
   }

   public final boolean isEdition() {
      // Both checks are case-sensitive prefix tests on the remote id.
      return String.valueOf(this.toc.getRemoteid()).startsWith("flipboard/edition") || String.valueOf(this.toc.getRemoteid()).startsWith("flipboard/currentedition");
   }

   /** The feed has ended (isSingleItem is what the loader sets then). */
   public final boolean getLoadedAllPages() {
      return this.isSingleItem;
   }

   public final boolean isNativeProfile() {
      return this.isProfile() && "flipboard".equals(this.getServiceOrDefault());
   }

   public final boolean isFollowed() {
      // True when id is non-zero or the toc marks the author as followed.
      return this.id != 0 || this.toc.isFollowingAuthor();
   }

   public final boolean isOwnProfile() {
      // Uses the same rule as isCurrentUserId: a null or "0" account id never counts as the owner.
      if (this.isProfile()) {
         String userId = AppSessionManager.instance.getCurrentAccount().userId;
         if (userId != null && !userId.equals("0")) {
            return userId.equals(this.toc.getUserid());
         }
      }

      return false;
   }

   public final boolean isMagazine() {
      return Objects.equals(this.toc.getFeedType(), "magazine");
   }

   public final boolean isProfile() {
      return Objects.equals(this.toc.getFeedType(), "profile");
   }

   public final boolean isPublicMagazine() {
      return this.isMagazine() && Objects.equals(this.getMeta().getMagazineVisibility(), "public");
   }

   public final boolean isThanks() {
      return StringsKt.contains(this.toc.getRemoteid(), "thanks", false) || StringsKt.contains(this.toc.getRemoteid(), "auth/thanks", false);
   }

   @Override
   public final String toString() {
      int id = this.id;
      int position = this.position;
      String service = this.getServiceOrDefault();
      String remoteid = this.toc.getRemoteid();
      String remoteid1 = this.toc.getRemoteid();
      String title = this.getTitleForDisplay();
      int size = this.items.size();
      Meta meta = this.getMeta();
      // The observer count comes from the inherited observer array, not from the observers list
      // field.
      int observerCount = ((Object[])this.holder).length;
      StringBuilder builder = new StringBuilder("Section[id=").append(id).append(", pos=").append(position).append(": service=");
      builder.append(service).append(", sectionId=").append(remoteid).append(", remoteId=");
      builder.append(remoteid1).append(", title=").append(title).append(", nitems=");
      return builder.append(size).append(", meta=").append(meta).append(", observers=").append(observerCount).append("]").toString();
   }

   public final boolean matchesLink(FeedSectionLink link) {
      // Null-safe wrapper; a link without a remote id never matches.
      return link != null && link.remoteid != null && this.matchesRemoteId(link.remoteid);
   }

   public final boolean matchesRemoteId(String remoteId) {
      // An exact match wins. Failing that, an id without "auth/" is retried with the prefix, so
      // topic/x matches a section whose remote id is auth/topic/x.
      boolean equal = remoteId.equals(this.toc.getRemoteid());
      if (!equal && !StringsKt.contains(remoteId, "auth/", false)) {
         return "auth/".concat(remoteId).equals(this.toc.getRemoteid());
      } else {
         return equal;
      }
   }

   private static TocSection createSection(String remoteId, String feedType) {
      return new TocSection(remoteId, feedType);
   }

   /**
    * The display title is copied from the section title, and a null service becomes the default
    * service string.
    */
   public Section(boolean isPrivate, String remoteId, String feedType, String sectionTitle, String service, String imageUrl) {
      this(createSection(remoteId, feedType));
      this.toc.setSectionTitle(sectionTitle);
      this.toc.setTitle(this.toc.getSectionTitle());
      this.toc.setImageUrl(imageUrl);
      this.toc.set_private(isPrivate);
      this.toc.setService(service == null ? "flipboard" : service);
   }

   private static TocSection createSection(ContentDrawerListItemSection section) {
      // Only a ConfigSection carries a feed type; any other drawer item yields null.
      String remoteId = section.remoteid.toString();
      String feedType;
      if (section instanceof ConfigSection) {
         feedType = ((ConfigSection)section).feedType;
      } else {
         feedType = null;
      }

      return new TocSection(remoteId, feedType);
   }

   /**
    * A missing section title falls back to the title just set. Meta's numbered flag is taken from
    * the drawer item's enumerated flag.
    */
   public Section(ContentDrawerListItemSection cdliSection) {
      this(createSection(cdliSection));
      this.toc.setTitle(cdliSection.title);
      String sectionTitle = cdliSection.sectionTitle;
      this.toc.setSectionTitle(sectionTitle == null ? this.toc.getTitle() : sectionTitle);
      this.toc.setImageUrl(cdliSection.imageURL);
      this.toc.set_private(cdliSection._private);
      this.getMeta().setNumbered(cdliSection.enumerated);
      String service = cdliSection.getService();
      this.toc.setService(service == null ? "flipboard" : service);
      this.toc.setUserid(cdliSection.userid);
   }

   private static TocSection createSection(FeedSectionLink link) {
      return new TocSection(Objects.requireNonNull(link.remoteid), link.feedType);
   }

   /**
    * this() runs first, so the link's service overrides the remote-id default set by the primary
    * constructor, even when that service is null.
    */
   public Section(FeedSectionLink link) {
      this(createSection(link));
      this.toc.setTitle(link.title);
      this.toc.setSectionTitle(this.toc.getTitle());
      this.toc.setImageUrl(link.getImage());
      this.toc.set_private(link._private);
      this.toc.setFollowingAuthor(link.isFollowingAuthor);
      this.toc.setUserid(link.userID);
      this.toc.setService(link.service);
      this.getMeta().setCanAddToFlipboard(link.canAddToFlipboard);
   }

   /**
    * Always public, and always uses the default service string.
    */
   public Section(FirstRunSection firstRunSection, String title) {
      this(new TocSection(Objects.requireNonNull(firstRunSection.remoteid), firstRunSection.feedType));
      this.toc.setTitle(title);
      this.toc.setSectionTitle(this.toc.getTitle());
      this.toc.setImageUrl(firstRunSection.imageURL);
      this.toc.setService("flipboard");
      this.toc.set_private(false);
   }

   /**
    * Every other constructor ends up here. Meta stays unbuilt until getMeta, items start as the
    * shared empty list, and a toc without a service takes its remote id as the service.
    */
   public Section(TocSection params) {
      super((byte)0);
      this.toc = params;
      this.filteredItems = Collections.emptySet();
      this.allowAddToHome = true;
      this.listeners = new ConsentRelay();
      this.sidebarGroups = new ArrayList<>(4);
      this.sidebarItems = new ArrayList<>();
      SectionAction metaFactory = new SectionAction(this, (byte)1);
      this.metaHolder = new LazyValue(metaFactory);
      this.items = Collections.emptyList();
      this.pendingItems = new ArrayList<>();
      this.inProgress = new AtomicBoolean();
      if (this.toc.getService() == null) {
         this.toc.setService(this.toc.getRemoteid());
      }

      this.observers = new ArrayList<>();
   }

   /**
    * The item's id becomes the remote id. setItems runs the usual derivation over the one-item
    * list, and the readOnly flag then makes canAddToHome return false.
    */
   public Section(FeedItem item) {
      this(true, Objects.requireNonNull(item.getId()), item.getFeedType(), (String)null, item.getService(), (String)null);
      this.setItems(new ArrayList<>(Arrays.asList(item)));
      this.isSingleItem = true;
      this.readOnly = true;
   }

   /**
    * Requests the contributor list for this remote id on the IO scheduler, handles results through
    * a callback built around this section, and registers the subscription with the tracker.
    */
   public final void fetchContributors() {
      Observable<ContributorsResponse> request = DeviceUtils.api(AppSessionManager.instance).getContributors(this.toc.getRemoteid());
      Observable scheduled = request.subscribeOn(Schedulers.io());
      WrappedCallback onNext = new WrappedCallback(this, (byte)0);
      ObservableFactory.subscribe(scheduled.doOnNext(onNext).doOnError(RxActions.ON_ERROR));
   }
}
