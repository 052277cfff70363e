/*
 * Holds one signed-in user's subscribed sections, linked service accounts, magazines and synced
 * server state, and keeps the local and server copies aligned. Local edits go through
 * requestStateSync, which applies a StateChange under lock, builds pendingUserState from the
 * section list and debounces an upload with scheduleSync; saveUserState cancels that timer before
 * uploading. Server state arrives through startDownSync or fetchRemoteState and is merged by
 * applyServerState, which sets isApplyingState so its own section edits build no new upload.
 * Changes are announced on the static eventBus and persisted through runInDatabase tasks; the
 * constructor puts coverStorySection at index 0 and removeSection refuses to drop it.
 */
package unnamed;

import android.content.SharedPreferences;
import android.text.TextUtils;

import com.flipboard.data.models.ValidSectionLink;

import flipboard.model.Ad;
import flipboard.model.BoardsResponse;
import flipboard.model.FeedItem;
import flipboard.model.FeedSectionLink;
import flipboard.model.Magazine;
import flipboard.model.MagazineListResult;
import flipboard.model.TocSection;
import flipboard.model.UserService;
import flipboard.model.UserState;
import flipboard.model.flapresponse.RecommendedBoards;
import flipboard.service.Account;
import flipboard.service.AccountLoader;
import flipboard.service.AccountSaver;
import flipboard.toolbox.usage.UsageEvent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.TimerTask;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.schedulers.Schedulers;

public final class UserSession extends BaseHolder2 {
    /**
     * Shared by all instances; section, magazine, flip count and section-list changes are
     * published here as action objects.
     */
    public static final EventBus eventBus = new EventBus();
    /** This session's local content changes (DataLoadTask kinds 3 and 4). */
    public final EventBus refreshSubject = new EventBus();
    public static final FlipLogger log = FlipLogger.forName("service");
    /**
     * findAccountByService scans the values linearly, so the key format matters only to
     * updateAccounts, which compares keys against "service:userid" strings.
     */
    public final ConcurrentHashMap<String, Account> accounts = new ConcurrentHashMap<>(30);
    public UserState userState = null;
    /**
     * Set when requestStateSync builds a snapshot; while it is non-null, fetchRemoteState and
     * startDownSync pull nothing, and scheduleSync arms the upload timer.
     */
    public UserState pendingUserState = null;
    /** ActivityPub (federation) eligibility and opt-in of the user, from feed userMetadata items. */
    public boolean apEligible;
    public boolean apEnabled;

    /** Whether the user has opted in to federation (ActivityPub). */
    public boolean isFederated() {
        return apEnabled;
    }
    /** Whether the user's profile is private. */
    public boolean isPrivate;
    /**
     * 0 means no magazine fetch is running; fetchMagazines moves it to 2 with compareAndSet, so
     * only one caller starts the requests.
     */
    public final AtomicInteger magazineFetchState = new AtomicInteger();
    /**
     * Null until first loaded; getMagazines and findMagazineByTarget treat null as not loaded yet
     * and start a fetch.
     */
    public List<Magazine> magazines = null;
    public List<Magazine> followedMagazines = null;
    public RecommendedBoards recommendedBoards = null;
    public String userId;
    /**
     * removeSection never removes it and requestStateSync leaves it out of the uploaded snapshot;
     * the constructor creates one if loading produced none.
     */
    public Section coverStorySection = null;
    public SyncStatus syncStatus;

    public final AppSessionManager sessionManager = AppSessionManager.instance;

    /**
     * isItemMuted borrows MutedAuthor objects from this pool and returns them, instead of
     * allocating one per check.
     */
    public final ViewRecycler recycler = new ViewRecycler(1, 3);
    public boolean initialSyncDone;
    public boolean syncFlag;
    public boolean stateFlag;
    /**
     * True only while applyServerState merges server sections; requestStateSync then applies
     * changes locally but builds no snapshot.
     */
    public boolean isApplyingState = false;
    public boolean syncEnabled = false;
    public long lastStateSyncTime = 0;
    /**
     * Set when fetchRemoteState starts a request; shouldRefreshState measures its 120000 ms
     * interval from this value.
     */
    public long lastFetchTime = 0;
    /** When the home-screen widget last refreshed; stored in the userstate row. */
    public long lastRefreshTime;
    public long lastSyncCheckTime;

    public final EventBus syncStatusSubject = new EventBus();
    /** Mute and unmute events of sources and authors (ItemEvent). */
    public final EventBus muteEvents = new EventBus();
    /**
     * Not final: sortSections swaps in a new sorted list, so code holding the old reference keeps
     * the old order. Copy-on-write lets loops here remove sections while iterating over a
     * snapshot.
     */
    public CopyOnWriteArrayList<Section> sections = new CopyOnWriteArrayList<>();
    /**
     * Sections created by the getOrCreate methods without being subscribed; findSection searches
     * them after sections, so repeat lookups return the same object.
     */
    public final CopyOnWriteArrayList<Section> pendingSections = new CopyOnWriteArrayList<>();
    /**
     * Guards the apply-and-snapshot step in requestStateSync and the syncTask timer in
     * scheduleSync and saveUserState.
     */
    public final Object lock = new Object();

    public final SharedPreferences preferences = AppPreferences.get();
    public final StateQueue stateQueue = new StateQueue();
    public final StateQueue syncQueue = new StateQueue();
    /**
     * Replaced and cancelled on every scheduleSync call, so only the most recently armed upload
     * can fire.
     */
    public BackgroundTask syncTask = null;
    /**
     * One-shot observers added by startDownSync and detached on the next terminal status in
     * setSyncStatus; all access is synchronized on the list itself.
     */
    public final ArrayList<SyncListener> syncListeners = new ArrayList<>();

    /**
     * Uses a 5000 ms debounce. A null change applies nothing and only queues a fresh snapshot and
     * upload.
     */
    public final boolean enqueueStateChange(StateChange stateChange) {
        return requestStateSync(stateChange, 5000L);
    }

    /**
     * Loads persisted data in order: user state, accounts, then sections. It then makes sure a
     * cover stories section exists at index 0 before announcing the session.
     */
    public UserSession(String id) {
        super((byte) 0);
        AppSessionManager appSessionManager = this.sessionManager;
        appSessionManager.getClass();
        // A real id (not empty, not "0") is forwarded to the auth session; otherwise an empty id
        // is forwarded when userId already holds one.
        if (!TextUtils.isEmpty(id) && !id.equals("0")) {
            CrashReporter.setCustomKey("userId", id);
        } else if (!TextUtils.isEmpty(this.userId) && !this.userId.equals("0")) {
            CrashReporter.setCustomKey("userId", "");
        }
        this.userId = id;
        // Two user-state tasks are submitted back to back with different tags; the revision check
        // below reads userState as it stands once they have been submitted.
        if (hasUserId()) {
            appSessionManager.runInDatabase("userstate", true, new UserStateDbTask(this, (byte) 3));
        }
        if (hasUserId()) {
            appSessionManager.runInDatabase("userstate", true, new UserStateDbTask(this, (byte) 2));
            UserState userState = this.userState;
            if (userState != null) {
                log.info("Revision %d", Integer.valueOf(userState.getRevision()));
                AppSessionManager.syncPushSettings(this);
            } else {
                log.info("No existing user state for: %s", this.userId);
            }
        }
        // The account count logged below is read right after this task is submitted.
        appSessionManager.runInDatabase("accounts", true, new AccountLoader(this));
        FlipLogger flipLogger = log;
        flipLogger.debug("Loaded %,d accounts from database", Integer.valueOf(this.accounts.size()));
        AppSessionManager.instance.getClass();
        AppSessionManager.runAsyncRunnable(new DataLoadTask(this, (byte) 5));
        // Handed to LoadTask and read after the section load; a non-empty list is written back
        // through SectionTask and followed by a state sync.
        ArrayList arrayList = new ArrayList();
        AppSessionManager appSessionManager2 = AppSessionManager.instance;
        appSessionManager2.getClass();
        appSessionManager2.runInDatabase("sections", true, new LoadTask(this, arrayList, (byte) 0));
        flipLogger.debug("Loaded %d sections from database: coverStories = %s", Integer.valueOf(this.sections.size()), this.coverStorySection);
        // When loading produced no cover stories section, a fresh one is built, a storage task is
        // queued and the section is flagged for refresh.
        if (this.coverStorySection == null) {
            this.coverStorySection = new Section(true, "auth/flipboard/coverstories", null, null, "flipboard", "");
            AppSessionManager.instance.getClass();
            AppSessionManager.runAsyncRunnable(new DataLoadTask(this, (byte) 2));
            this.coverStorySection.needsRefresh = true;
        }
        sortSections();
        // the cover stories section is always kept first
        Section cover = this.coverStorySection;
        // Example: [A, B, C, cover] with the cover at position 3 becomes [cover, A, B, C] with
        // positions 0 to 3. The renumbering runs only when a move happened.
        if (cover.position != 0) {
            this.sections.remove(cover);
            this.sections.add(0, this.coverStorySection);
            Iterator<Section> it2 = this.sections.iterator();
            int i = 0;
            while (it2.hasNext()) {
                it2.next().position = i;
                i++;
            }
        }
        if (arrayList.size() > 0) {
            appSessionManager2.runInDatabase("sections", true, new SectionTask(arrayList, (byte) 1));
            enqueueStateChange(null);
        }
        SectionsChangedEvent event = new SectionsChangedEvent(this);
        EventBus eventBus = UserSession.eventBus;
        eventBus.getClass();
        eventBus.subject.onNext(event);
        // The initial status only reflects whether a user state was loaded; no network sync has
        // run at this point.
        this.syncStatus = this.userState != null ? SyncStatus.SYNC_SUCCEEDED : SyncStatus.SYNC_FAILED;
        this.sessionManager.getClass();
        SharedPreferences prefs = AppPreferences.get();
        // The flag is written before the task is queued, so the cleanup is queued at most once per
        // preferences store, even if the task later fails.
        if (!prefs.getBoolean("has_cleared_old_item_storage", false)) {
            prefs.edit().putBoolean("has_cleared_old_item_storage", true).apply();
            AppSessionManager.instance.getClass();
            AppSessionManager.runAsyncRunnable(new DataLoadTask(this, (byte) 1));
        }
    }

    /**
     * Starts two requests, one for the user's magazine list and one for the session-based list,
     * each with its own MagazineFetchObserver. Nothing happens when hasNoFlipboardAccount is true
     * or another fetch already moved the state off 0.
     */
    public final void fetchMagazines() {
        Object[] objArr = new Object[1];
        AtomicInteger fetchState = this.magazineFetchState;
        objArr[0] = fetchState;
        log.debug("trying to fetch magazines, already fetching %s", objArr);
        // Only a caller that finds the state at 0 proceeds. The state stays at 2 until it is reset
        // elsewhere, so later calls do nothing in the meantime.
        if (!hasNoFlipboardAccount() && fetchState.compareAndSet(0, 2)) {
            FlapClient apiClientFor = DeviceUtils.apiClientFor(AppSessionManager.instance);
            AppSessionManager appSessionManager = AppSessionManager.instance;
            appSessionManager.getClass();
            Observable<MagazineListResult> magazineList = apiClientFor.fetchMagazineList(appSessionManager.getCurrentAccount().userId);
            Scheduler ioScheduler = Schedulers.io();
            magazineList.subscribeOn(ioScheduler).subscribe(new MagazineFetchObserver(this, (byte) 1));
            FlapClient apiClientFor2 = DeviceUtils.apiClientFor(AppSessionManager.instance);
            AppSessionManager appSessionManager2 = AppSessionManager.instance;
            appSessionManager2.getClass();
            apiClientFor2.fetchMagazineListBySession(appSessionManager2.getCurrentAccount().userId).subscribeOn(ioScheduler).subscribe(new MagazineFetchObserver(this, (byte) 2));
        }
    }

    /**
     * Removes the section with notification refresh and persistence; for profile sections it also
     * unfollows the author remotely. Returns whether the removal got through requestStateSync.
     */
    public final boolean unfollowSection(Section route, String trigger, String adMetricUrl, Ad ad, String usageEventName) {
        boolean removeSection = removeSection(route, true, true, trigger, usageEventName);
        boolean isProfile = route.isProfile();
        TocSection tocSection = route.toc;
        if (isProfile) {
            // The follow state from before the change goes to UnfollowAuthorTask, while the local
            // flag is cleared at once without waiting for the request.
            boolean isFollowingAuthor = route.isFollowed();
            List<String> singletonList = Collections.singletonList(tocSection.getUserid());
            Observable observable = DeviceUtils.apiClientFor(AppSessionManager.instance).unfollowAuthors(singletonList, route.getServiceOrDefault(), null).subscribeOn(Schedulers.io());
            observable.doOnNext(new FollowAuthorHandler()).subscribe(new UnfollowAuthorTask(this, route, isFollowingAuthor));
            tocSection.setFollowingAuthor(false);
            SectionChangedAction event = new SectionChangedAction(this, route);
            EventBus adSubject = eventBus;
            adSubject.getClass();
            adSubject.subject.onNext(event);
        }
        // Board cleanup and the ad metric run only after a successful removal; a refused removal
        // still keeps the profile unfollow above.
        if (removeSection) {
            if (route.isTopicFeed()) {
                AppSessionManager appSessionManager = AppSessionManager.instance;
                appSessionManager.getClass();
                // For topic feeds, the user's boards are fetched and passed through
                // BoardFollowFilter and a second mapping, and ErrorReportingObserver consumes the result.
                Observable<BoardsResponse> observable = appSessionManager.getApiClient().getService().fetchBoards();
                observable.getClass();
                observable.subscribeOn(Schedulers.io()).flatMap(new BoardFollowFilter(route), Integer.MAX_VALUE).flatMap(boards -> Observable.fromIterable((Iterable) boards), Integer.MAX_VALUE).subscribe(new ErrorReportingObserver((byte) 0));
            }
            AdController.logAdMetricFor(adMetricUrl, ad, true, null, false);
        }
        return removeSection;
    }

    /**
     * A read-modify-write of a counter in SharedPreferences with no bounds, so a decrement from 0
     * stores -1.
     */
    public final void updateLocalFlipCount(boolean positive) {
        SharedPreferences sharedPreferences = this.preferences;
        int i = sharedPreferences.getInt("local_flip_count", 0);
        sharedPreferences.edit().putInt("local_flip_count", positive ? i + 1 : i - 1).apply();
        FlipCountAction flipCountAction = new FlipCountAction(this);
        EventBus adSubject = eventBus;
        adSubject.getClass();
        adSubject.subject.onNext(flipCountAction);
    }

    /**
     * Replaces the first entry with the same magazineTarget at its own index. magazines must be
     * non-null, and the change event is emitted even when nothing matched.
     */
    public final void replaceMagazine(Magazine parsedObj) {
        int size = this.magazines.size();
        for (int i = 0; i < size; i = i + 1) {
            if (this.magazines.get(i).magazineTarget.equals(parsedObj.magazineTarget)) {
                this.magazines.remove(i);
                this.magazines.add(i, parsedObj);
                break;
            }
        }
        eventBus.post(new MagazineChangedAction(this));
    }

    /** Fetches the remote user state when a refresh is due (see shouldRefreshState). */
    public final void refreshState() {
        if (shouldRefreshState(System.currentTimeMillis())) {
            fetchRemoteState(null);
        }
    }

    /**
     * While a local snapshot waits to upload, no fetch is made and the callback receives null.
     * Otherwise it asks for changes since the current revision, or since -1 when no state is
     * loaded.
     */
    public final void fetchRemoteState(RemoteStateCallback callback) {
        if (this.pendingUserState != null) {
            if (callback != null) {
                callback.onResult(null);
                return;
            }
            return;
        }
        this.lastFetchTime = System.currentTimeMillis();
        FlapClient apiClientFor = DeviceUtils.apiClientFor(AppSessionManager.instance);
        UserState userState = this.userState;
        apiClientFor.fetchUserStateSince(userState == null ? -1 : userState.getRevision()).subscribeOn(Schedulers.io()).subscribe(new StateFetchAction(this, callback, (byte) 1));
    }

    /**
     * An existing section with the same remote id is returned untouched. Otherwise the insert is
     * queued as a state change, saved, cached and announced, and the object passed in is returned;
     * applyServerState uses that identity to tell new sections from existing ones.
     */
    public final Section addSection(Section section, int pos, boolean saveState, boolean persist, boolean trackState, String usageCategory, String usageEventName, String itemIsInMagazine, boolean refreshImmediately) {
        Object[] objArr = {section.getTitleForDisplay(), Integer.valueOf(pos)};
        log.debug("requesting addSection for section %s, for index %d", objArr);
        for (Section existing : this.sections) {
            if (existing.isSameRemoteId(section)) {
                return existing;
            }
        }
        // The insert goes through requestStateSync, so during applyServerState it changes local
        // state without scheduling an upload.
        enqueueStateChange(new InsertSectionAction((byte) 18, pos, this, section));
        SectionAddDbTask addTask = new SectionAddDbTask(this, section, persist, refreshImmediately, itemIsInMagazine, usageCategory, usageEventName);
        AppSessionManager appSessionManager = this.sessionManager;
        appSessionManager.runInDatabase("sections", true, addTask);
        AppSessionManager.runAsyncRunnable(new SectionAction(section, (byte) 2));
        SectionChangedAction event = new SectionChangedAction(this, section);
        EventBus adSubject = eventBus;
        adSubject.getClass();
        io.reactivex.rxjava3.subjects.Subject<Object> subject = adSubject.subject;
        subject.onNext(event);
        // With saveState, syncMovedSections reorders and syncs. Without it, trackState alone only
        // announces the list change.
        if (saveState) {
            syncMovedSections(this.sections, trackState);
        } else if (trackState) {
            subject.onNext(new SectionsChangedEvent(this));
        }
        // A content refresh starts only for tracked, idle, non-cover sections of a signed-in user.
        if (trackState && !section.inProgress.get() && !section.isCoverStories() && hasUserId()) {
            AppSessionManager.instance.getClass();
            AppSessionManager.refreshSections(Collections.singletonList(section));
        }
        return section;
    }

    /**
     * Without a user id nothing is fetched; request errors are absorbed through onErrorResumeNext
     * with SubscribeAction.
     */
    public final void loadFlipboardAccount() {
        if (!hasUserId()) {
            return;
        }
        AppSessionManager appSessionManager = AppSessionManager.instance;
        appSessionManager.getClass();
        Observable observable = appSessionManager.getApiClient().getService().fetchFollowed("flipboard").subscribeOn(Schedulers.io());
        DeviceUtils.track(observable.doOnNext(new FollowLoader((byte) 3)).onErrorResumeNext(new SubscribeAction((byte) 3)));
    }

    public final void addPendingSection(Section section) {
        this.pendingSections.add(section);
    }

    /**
     * Debounces uploads: each call cancels the armed task and arms a new one only if a snapshot is
     * pending. Example with a 5000 ms delay: calls at t=0 and t=3000 leave a single task that
     * fires at t=8000.
     */
    public final void scheduleSync(long delay) {
        synchronized (this.lock) {
            TimerTask task = this.syncTask;
            if (task != null) {
                task.cancel();
            }
            if (this.pendingUserState != null) {
                BackgroundTask backgroundTask = new BackgroundTask(this, (byte) 3);
                this.syncTask = backgroundTask;
                this.sessionManager.sharedTimer.schedule(backgroundTask, delay);
                return;
            }
        }
    }

    /**
     * With null, every section whose content service is connected, other than the fixed default
     * service, is flagged for refresh. With an account, only the private sections of that
     * account's service are flagged.
     */
    public final void updatePrivateSections(Account newAccount) {
        for (Section section : this.sections) {
            if (newAccount == null) {
                if (!"flipboard".equals(section.getContentService()) && hasService(section.getContentService())) {
                    section.needsRefresh = true;
                }
                continue;
            }
            if (section.toc.get_private() && section.getContentService().equals(newAccount.userService.getService())) {
                section.needsRefresh = true;
            }
        }
    }

    /**
     * Keeps the first section for each remote id and removes the later ones without persistence.
     * Example: in [A, B, A2], where A2 shares A's id, A2 is removed. The iterator walks a
     * snapshot, so removing during the loop is allowed.
     */
    public final void removeDuplicateSections() {
        HashSet seenIds = new HashSet();
        Iterator<Section> it2 = this.sections.iterator();
        while (it2.hasNext()) {
            Section next = it2.next();
            if (!seenIds.add(next.toc.getRemoteid())) {
                removeSection(next, true, false, null, null);
            }
        }
    }

    /**
     * The listener is registered before any early return, so it sees the failure of this call or
     * the end of a sync already running.
     */
    public final void startDownSync(SyncListener listener) {
        if (listener != null) {
            synchronized (this.syncListeners) {
                this.syncListeners.add(listener);
                addObserver(listener);
            }
        }
        // An unsent local snapshot blocks downloading; the call reports failure, which also
        // releases the listeners.
        if (this.pendingUserState != null) {
            setSyncStatus(SyncStatus.SYNC_FAILED);
            return;
        }
        if (!hasUserId()) {
            setSyncStatus(SyncStatus.SYNC_FAILED);
        } else if (this.syncStatus == SyncStatus.SYNC_STARTED) {
            FlipLogger.MAIN.debug("Not doing a down sync: one is already running");
        } else {
            setSyncStatus(SyncStatus.SYNC_STARTED);
            FlapClient apiClientFor = DeviceUtils.apiClientFor(AppSessionManager.instance);
            UserState userState2 = this.userState;
            // Asks for state since the current revision, or -1 with none loaded; MultiRoleHolder
            // kind 17 sees each reply (none yet, older, or merged) and DispatchingWrapper handles errors.
            Observable subscribeOn = apiClientFor.fetchUserState(userState2 == null ? -1 : userState2.getRevision()).subscribeOn(Schedulers.io());
            DeviceUtils.track(subscribeOn.doOnNext(new MultiRoleHolder(this, (byte) 17)).onErrorResumeNext(new DispatchingWrapper(this, (byte) 16)));
        }
    }

    /**
     * Tries the id as given, then with the "auth/" prefix toggled: "auth/abc" falls back to "abc",
     * and "abc" falls back to "auth/abc".
     */
    /**
     * The link of a section that a feed item names: the account's copy of the section when it
     * has one, else a link built from the item's own fields.
     */
    public final FeedSectionLink findSectionLink(String remoteId, String feedType, String title, String service, String imageUrl) {
        Section section = findSectionByRemoteId(remoteId);
        FeedSectionLink link = new FeedSectionLink();
        link.remoteid = section != null ? section.toc.getRemoteid() : remoteId;
        link.feedType = feedType;
        link.title = section != null && section.getTitleForDisplay() != null ? section.getTitleForDisplay() : title;
        link.service = service;
        if (imageUrl != null) {
            link.image = new flipboard.model.Image();
            link.image.setSmallURL(imageUrl);
        }
        return link;
    }

    /** The cover of a section the account follows offers the section's actions (personalize, unfollow). */
    public final boolean showsSectionActions(Section section) {
        return findSectionByRemoteId(section.toc.getRemoteid()) != null;
    }

    public final Section findSectionByRemoteId(String remoteId) {
        if (remoteId != null) {
            Section findSection = findSection(remoteId);
            return findSection == null ? findSection(remoteId.startsWith("auth/") ? remoteId.substring(5) : "auth/".concat(remoteId)) : findSection;
        }
        return null;
    }

    /**
     * Searches in this order: subscribed sections, pending sections, a notification tab whose feed
     * id or alternative id matches, then the default sections. A null id or no match gives null.
     */
    public final Section findSectionById(String sectionId) {
        return findSection(sectionId);
    }

    public final Section findSection(String sectionOrAlbumId) {
        if (sectionOrAlbumId != null) {
            for (Section section : this.sections) {
                if (sectionOrAlbumId.equals(section.toc.getRemoteid())) {
                    return section;
                }
            }
            for (Section section2 : this.pendingSections) {
                if (sectionOrAlbumId.equals(section2.toc.getRemoteid())) {
                    return section2;
                }
            }
            NotificationRepository notificationTabKeys = NotificationRepository.instance;
            notificationTabKeys.getClass();
            NotificationTab tab = null;
            Iterator entries = NotificationTab.getEntries().iterator();
            while (entries.hasNext()) {
                NotificationTab candidate = (NotificationTab) entries.next();
                FlipLogger logTag = Section.logTag;
                if (Objects.equals(candidate.getFeedId(), sectionOrAlbumId) || Objects.equals(candidate.getAlternativeFeedId(), sectionOrAlbumId)) {
                    tab = candidate;
                    break;
                }
            }
            Section fromTab = tab != null ? notificationTabKeys.sectionFor(tab) : null;
            if (fromTab != null) {
                return fromTab;
            }
            for (Object next : PrivateSections.sections) {
                if (((Section) next).matchesRemoteId(sectionOrAlbumId)) {
                    return (Section) next;
                }
            }
            return null;
        }
        return null;
    }

    /**
     * For profiles, follows the author remotely when a user id is present and marks the author
     * followed locally at once. It then adds the section at position -1 with saving, persistence,
     * tracking and immediate refresh.
     */
    public final Section followAuthor(Section section, String usageCategory, String usageEventName, Ad adSource, String itemIsInMagazine) {
        if (section != null) {
            TocSection tocSection = section.toc;
            if (section.isProfile()) {
                boolean isFollowingAuthor = tocSection.isFollowingAuthor();
                if (tocSection.getUserid() != null) {
                    List<String> singletonList = Collections.singletonList(tocSection.getUserid());
                    Observable observable = DeviceUtils.apiClientFor(AppSessionManager.instance).unfollowAuthorsCheck(singletonList, section.getServiceOrDefault(), null).subscribeOn(Schedulers.io());
                    observable.doOnNext(new FollowAuthorHandler()).subscribe(new FollowAuthorTask(this, section, isFollowingAuthor, usageCategory, usageEventName, adSource));
                }
                tocSection.setFollowingAuthor(true);
                SectionChangedAction event = new SectionChangedAction(this, section);
                eventBus.getClass();
                eventBus.subject.onNext(event);
            }
        }
        return addSection(section, -1, true, true, true, usageCategory, usageEventName, itemIsInMagazine, true);
    }

    /**
     * Runs SaveSectionMapper on the io scheduler and delivers the outcome to callback through
     * ActionObserver on the main thread.
     */
    public final void saveSection(Section section, String usageCategory, String usageEventName, Ad adSource, String itemIsInMagazine, ActionDispatcher4 callback) {
        Observable observable = Observable.just(section).subscribeOn(Schedulers.io()).map(new SaveSectionMapper(this, usageCategory, usageEventName, adSource, itemIsInMagazine, (byte) 6)).observeOn(AndroidSchedulers.mainThread());
        observable.doOnNext(new ActionObserver(callback)).subscribe();
    }

    /**
     * Returns the first account whose service equals the name exactly. Accounts with a null
     * service are skipped, and a null name matches nothing.
     */
    public final Account findAccountByService(String sectionServiceName) {
        for (Account accountRecord : this.accounts.values()) {
            String service = accountRecord.userService.getService();
            if (service != null && service.equals(sectionServiceName)) {
                return accountRecord;
            }
        }
        return null;
    }

    /** Whether the Flipboard account carries a verified badge. */
    public final boolean isVerified() {
        Account account = findAccountByService("flipboard");
        return account != null && account.userService.verifiedType != null;
    }

    /**
     * Owned magazines come first, then followed ones, in a new list; the result is empty when
     * neither list is loaded.
     */
    public final ArrayList<Magazine> getAllMagazines() {
        ArrayList<Magazine> arrayList = new ArrayList<>();
        List<Magazine> list = this.magazines;
        if (list != null) {
            arrayList.addAll(list);
        }
        List<Magazine> list2 = this.followedMagazines;
        if (list2 != null) {
            arrayList.addAll(list2);
        }
        return arrayList;
    }

    /** The user's magazines that the user authored. */
    public final List<Magazine> getOwnedMagazines() {
        List<Magazine> owned = new ArrayList<>();
        List<Magazine> list = getMagazines();
        if (list != null) {
            for (Magazine magazine : list) {
                if (magazine.author != null && java.util.Objects.equals(magazine.author.userid, this.userId)) {
                    owned.add(magazine);
                }
            }
        }
        return owned;
    }

    /** The user's magazines that someone else authored, to which the user contributes. */
    public final List<Magazine> getContributorMagazines() {
        List<Magazine> contributed = new ArrayList<>();
        List<Magazine> list = getMagazines();
        if (list != null) {
            for (Magazine magazine : list) {
                if (magazine.author == null || !java.util.Objects.equals(magazine.author.userid, this.userId)) {
                    contributed.add(magazine);
                }
            }
        }
        return contributed;
    }

    /** Whether the section is a magazine that the user contributes to without owning it. */
    public final boolean isContributorOf(Section section) {
        for (Magazine magazine : getContributorMagazines()) {
            if (java.util.Objects.equals(magazine.remoteid, section.toc.getRemoteid())) {
                return true;
            }
        }
        return false;
    }

    public final Magazine findMagazineByRemoteId(String magazineId) {
        Iterator<Magazine> it2 = getAllMagazines().iterator();
        while (it2.hasNext()) {
            Magazine next = it2.next();
            if (next.remoteid.equals(magazineId)) {
                return next;
            }
        }
        return null;
    }

    /**
     * Returns null both when no magazine matches and when the list is not loaded yet; in the
     * second case it also starts fetchMagazines.
     */
    public final Magazine findMagazineByTarget(String magazineTarget) {
        if (magazineTarget == null) {
            return null;
        }
        List<Magazine> list = this.magazines;
        if (list != null) {
            for (Magazine magazine : list) {
                if (magazine.magazineTarget.equals(magazineTarget)) {
                    return magazine;
                }
            }
            return null;
        }
        fetchMagazines();
        return null;
    }

    /**
     * With a user id and no list yet, it starts a fetch and returns an empty list. Without a user
     * id it returns the field as it is, which may be null.
     */
    /** Drops the loaded magazines, so that the next getMagazines fetches them again. */
    public final void setNeedsMagazineRefresh(boolean refresh) {
        if (refresh) {
            this.magazines = null;
        }
    }

    public final List<Magazine> getMagazines() {
        if (this.magazines == null && hasUserId()) {
            fetchMagazines();
            return Collections.emptyList();
        }
        return this.magazines;
    }

    public final Section getOrCreateSectionById(String sectionId) {
        return getOrCreateSection(sectionId, null, null, "flipboard", null);
    }

    /**
     * A miss creates an unsubscribed section and stores it in pendingSections, so a second call
     * with the same id returns that object instead of building another.
     */
    public final Section getOrCreateSection(String sectionId, String title, String sid, String service, String authorUsername) {
        Section findSectionByRemoteId = findSectionByRemoteId(sectionId);
        if (findSectionByRemoteId == null) {
            findSectionByRemoteId = new Section(false, sectionId, title, sid, service, authorUsername);
            addPendingSection(findSectionByRemoteId);
        }
        return findSectionByRemoteId;
    }

    public final Section getOrCreateSectionFromLink(ValidSectionLink validSectionLink) {
        Section findSectionByRemoteId = findSectionByRemoteId(validSectionLink.remoteId);
        if (findSectionByRemoteId == null) {
            findSectionByRemoteId = new Section(false, validSectionLink.remoteId, validSectionLink.title, validSectionLink.sid, validSectionLink.service, null);
            addPendingSection(findSectionByRemoteId);
        }
        return findSectionByRemoteId;
    }

    /** The account's section for a feed item's section fields, created (pending) when it has none. */
    public final Section getSection(String remoteId, String feedType, String title, String service, String imageUrl) {
        return getOrCreateSectionFromFeedLink(findSectionLink(remoteId, feedType, title, service, imageUrl));
    }

    /** The account's facts for an issue report: user id, sync state, linked services and followed section ids. */
    public final Map<String, Object> describe() {
        Map<String, Object> facts = new LinkedHashMap<>();
        facts.put("userId", this.userId);
        facts.put("syncStatus", String.valueOf(this.syncStatus));
        facts.put("revision", this.userState != null && this.userState.state != null ? this.userState.getRevision() : -1);
        List<String> services = new ArrayList<>();
        for (Account account : this.accounts.values()) {
            services.add(account.userService.getService());
        }
        facts.put("services", services);
        List<String> sectionIds = new ArrayList<>();
        for (Section section : this.sections) {
            sectionIds.add(section.toc.getRemoteid());
        }
        facts.put("sections", sectionIds);
        return facts;
    }

    /** The linked account whose user has this id, or null. */
    public final Account findUser(String userId) {
        for (Account account : this.accounts.values()) {
            if (userId != null && userId.equals(account.userService.getUserid())) {
                return account;
            }
        }
        return null;
    }

    /** Tiles show the sections' briefing images in the briefing build. */
    public final boolean showsBriefingImages() {
        return this.sessionManager.isBriefing();
    }

    public final Section getOrCreateSectionFromFeedLink(FeedSectionLink feedSectionLink) {
        Section findSectionByRemoteId = findSectionByRemoteId(feedSectionLink.remoteid);
        if (findSectionByRemoteId == null) {
            findSectionByRemoteId = new Section(feedSectionLink);
            addPendingSection(findSectionByRemoteId);
        }
        return findSectionByRemoteId;
    }

    /**
     * userId must be numeric; Long.parseLong throws NumberFormatException otherwise.
     */
    public final UserState buildUserState() {
        return new UserState(Long.parseLong(this.userId), this.userState);
    }

    /**
     * Both null and "0" mean no signed-in user.
     */
    public final boolean hasUserId() {
        String str = this.userId;
        return (str == null || str.equals("0")) ? false : true;
    }

    /**
     * Requires a non-null userState, which isItemHidden checks before calling. A hidden source URL
     * mutes the item whatever checkSource is; the author and domain checks run only when
     * checkSource is true.
     */
    public final boolean isItemMuted(FeedItem item, boolean checkSource) {
        String sourceURL = item.getSourceURL();
        boolean muted = true;
        if (sourceURL != null && this.userState.isHiddenURL(item.getSourceURL())) {
            return true;
        }
        if (checkSource) {
            ViewRecycler viewRecycler = this.recycler;
            // Borrowed from the pool and released at the end of this branch, so every path through
            // the checks below reaches the release.
            UserState.MutedAuthor mutedAuthor = (UserState.MutedAuthor) viewRecycler.obtain(UserState.MutedAuthor.class, UserState.MutedAuthor.class);
            if (mutedAuthor == null) {
                mutedAuthor = new UserState.MutedAuthor();
            }
            // The item's own author fields are checked first, then the author section link's
            // fields are written into the same object and checked; muted stays true when either
            // matches.
            mutedAuthor.authorID = item.getUserid();
            mutedAuthor.authorUsername = item.getAuthorUsername();
            mutedAuthor.authorDisplayName = item.getAuthorDisplayName();
            mutedAuthor.serviceName = item.getService();
            if (!this.userState.isAuthorMuted(mutedAuthor)) {
                FeedSectionLink authorSectionLink = item.getAuthorSectionLink();
                if (authorSectionLink != null) {
                    mutedAuthor.authorID = authorSectionLink.userID;
                    mutedAuthor.authorUsername = authorSectionLink.authorUsername;
                    mutedAuthor.authorDisplayName = authorSectionLink.authorDisplayName;
                    mutedAuthor.serviceName = authorSectionLink.service;
                }
                if (authorSectionLink == null || !this.userState.isAuthorMuted(mutedAuthor)) {
                    // Last check is the source domain against the muted domain list; a missing
                    // domain, state or data, or a domain not in the list, leaves the item unmuted.
                    if (item.getSourceDomain() != null) {
                        UserState.State state = this.userState.state;
                        if (state != null) {
                            UserState.Data data = state.data;
                            if (data == null || !data.mutedSourceDomains.contains(item.getSourceDomain())) {
                                muted = false;
                            }
                        } else {
                            muted = false;
                        }
                    } else {
                        muted = false;
                    }
                }
            }
            viewRecycler.recycle(UserState.MutedAuthor.class, mutedAuthor);
            return muted;
        }
        return false;
    }

    /**
     * True when no linked account uses the fixed default service name.
     */
    public final boolean hasNoFlipboardAccount() {
        return findAccountByService("flipboard") == null;
    }

    public final boolean isAnonymous() {
        return hasNoFlipboardAccount();
    }

    public final boolean isLoggedIn() {
        return !hasNoFlipboardAccount();
    }

    /** Following needs a Flipboard account. */
    public final boolean isFollowingDisabled() {
        return isAnonymous();
    }

    /** Flips leave the app: in the briefing companion build they are handed to the main app. */
    public final boolean usesExternalFlip() {
        return DeviceUtils.isBriefingApp(AppSessionManager.instance);
    }

    /**
     * A guest has no such account and the app session also reports being logged out; both must
     * hold.
     */
    public final boolean isGuestUser() {
        if (hasNoFlipboardAccount()) {
            AppSessionManager appSessionManager = AppSessionManager.instance;
            appSessionManager.getClass();
            if (appSessionManager.isLoggedOut()) {
                return true;
            }
        }
        return false;
    }

    public final boolean hasService(String str) {
        return findAccountByService(str) != null;
    }

    /**
     * After a service was connected on another screen: fetches the user's state again, so the
     * sections it brings come in. A service the user has no account for is ignored.
     */
    public final void fetchService(String serviceId) {
        if (hasService(serviceId)) {
            fetchRemoteState(null);
        }
    }

    /**
     * Only magazine sections count. Ownership compares userId with the magazine author's user id,
     * and while the magazine list is not loaded the answer is false and a fetch starts.
     */
    public final boolean isOwnMagazine(Section section) {
        if (!section.isMagazine()) {
            return false;
        }
        Magazine findMagazineByTarget = findMagazineByTarget(section.getMeta().getMagazineTarget());
        return findMagazineByTarget != null && this.userId.equals(findMagazineByTarget.author.userid);
    }

    /**
     * The section id is compared in "auth/"-prefixed form: "xyz" is matched as "auth/xyz".
     */
    public final boolean isSubscribedMagazine(Section routeTarget) {
        if (this.followedMagazines != null) {
            String remoteid = routeTarget.toc.getRemoteid();
            if (!remoteid.startsWith("auth/")) {
                remoteid = "auth/".concat(remoteid);
            }
            Iterator<Magazine> it2 = this.followedMagazines.iterator();
            while (it2.hasNext()) {
                if (it2.next().remoteid.equals(remoteid)) {
                    return true;
                }
            }
        }
        return false;
    }

    public final boolean isSubscribedMagazineTarget(String target) {
        List<Magazine> list = this.followedMagazines;
        if (list != null) {
            for (Magazine magazine : list) {
                String str = magazine.magazineTarget;
                if (str != null && str.equals(target)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * The task is queued when either delta is non-zero; for example, (0, 0) does nothing.
     */
    public final void updateFlipCounts(int numFlipsUpdate, int numPublicFlipsUpdate) {
        if (numFlipsUpdate != 0 || numPublicFlipsUpdate != 0) {
            AppSessionManager.instance.getClass();
            AppSessionManager.runAsyncRunnable(new FlipCountUpdateTask(this, numFlipsUpdate, numPublicFlipsUpdate));
        }
    }

    /**
     * Logs a mute usage event, then mutes the link's author, using the link title as the display
     * name.
     */
    public final void muteAuthor(FeedSectionLink link) {
        UsageEvent.create(UsageEvent.EventAction.mute, UsageEvent.EventCategory.social).set(UsageEvent.CommonEventData.section_id, link.remoteid).set(UsageEvent.CommonEventData.type, link.feedType).submit();
        UserState.TargetAuthor mutedAuthor = new UserState.MutedAuthor();
        mutedAuthor.authorID = link.userID;
        mutedAuthor.authorUsername = link.username;
        mutedAuthor.authorDisplayName = link.title;
        mutedAuthor.serviceName = link.service;
        muteAuthors(Collections.singletonList(mutedAuthor));
    }

    /**
     * The state change is applied and synced first, then updateTocItem runs on every section and a
     * storage task is posted to the main thread.
     */
    public final void muteAuthors(List<UserState.TargetAuthor> targetAuthors) {
        enqueueStateChange(new MuteAuthorsChange(this, targetAuthors, (byte) 11));
        Iterator<Section> it2 = this.sections.iterator();
        while (it2.hasNext()) {
            it2.next().updateTocItem();
        }
        AppSessionManager appSessionManager = AppSessionManager.instance;
        appSessionManager.getClass();
        appSessionManager.runOnMainRunnable(new DataLoadTask(this, (byte) 3));
    }

    /**
     * Applies and syncs the mute as a state change, then posts a storage task to the main thread.
     */
    public final void muteSource(String str) {
        enqueueStateChange(new AddMutedSourceDomainTask(this, str));
        AppSessionManager appSessionManager = AppSessionManager.instance;
        appSessionManager.getClass();
        appSessionManager.runOnMainRunnable(new DataLoadTask(this, (byte) 4));
    }

    /**
     * Every status reaches syncStatusSubject and the observers; only SYNC_FAILED and
     * SYNC_SUCCEEDED detach the listeners added by startDownSync.
     */
    public final void setSyncStatus(SyncStatus syncStatus) {
        this.syncStatus = syncStatus;
        this.syncStatusSubject.post(syncStatus);
        notifyObservers(syncStatus, null);
        if (syncStatus != SyncStatus.SYNC_FAILED && syncStatus != SyncStatus.SYNC_SUCCEEDED) {
            return;
        }
        synchronized (this.syncListeners) {
            Iterator<SyncListener> it2 = this.syncListeners.iterator();
            while (it2.hasNext()) {
                removeObserver(it2.next());
            }
            this.syncListeners.clear();
        }
    }

    public final boolean requestStateSync(StateChange context, long delayMillis) {
        synchronized (this.lock) {
            // A null change counts as applied.
            boolean applied = context == null || context.applyChange();
            // No snapshot is built when sync is off for guests or signed-out users, while
            // applyServerState is merging, or when the change was refused; the return value then
            // only says whether the change applied.
            if ((!this.syncEnabled && (isGuestUser() || !hasUserId())) || this.isApplyingState || !applied) {
                return applied;
            }
            // With one section or none, nothing is uploaded and false is returned even though the
            // change was applied, so removeSection skips its database and cache work.
            if (this.sections.size() <= 1) {
                log.warn("not sync'ng after state change: there's only %d sections on client!", Integer.valueOf(this.sections.size()));
                return false;
            }
            // The snapshot lists every section except coverStorySection, in current list order.
            UserState buildUserState = buildUserState();
            this.pendingUserState = buildUserState;
            this.lastStateSyncTime = System.currentTimeMillis();
            for (Section section : this.sections) {
                if (section == this.coverStorySection) {
                    continue;
                }
                buildUserState.addSection(section.toc);
            }
            AppSessionManager appSessionManager = AppSessionManager.instance;
            appSessionManager.getClass();
            // When the sync manager is disabled, the snapshot stays pending with no timer and is
            // not written to the user-state store.
            if (!appSessionManager.getSyncManager().isEnabled()) {
                return true;
            }
            scheduleSync(delayMillis);
        }
        // The user-state write runs after the lock has been released.
        this.sessionManager.runInDatabase("userstate", true, new UserStateDbTask(this, (byte) 0));
        return true;
    }

    /**
     * Drops the private sections of the given service: pending ones only leave pendingSections,
     * and subscribed ones go through removeSection without persistence. service must be
     * non-null.
     */
    public final void removePrivateSections(String service) {
        ArrayList subscribedToRemove = new ArrayList();
        ArrayList pendingToRemove = new ArrayList();
        CopyOnWriteArrayList<Section> copyOnWriteArrayList = this.sections;
        int size = copyOnWriteArrayList.size();
        for (int i = 0; i < size; i = i + 1) {
            Section section = copyOnWriteArrayList.get(i);
            if (section.toc.get_private() && service.equals(section.getContentService())) {
                if (this.pendingSections.contains(section)) {
                    pendingToRemove.add(section);
                } else {
                    subscribedToRemove.add(section);
                }
            }
        }
        Iterator<Section> it2 = this.pendingSections.iterator();
        while (it2.hasNext()) {
            Section section = it2.next();
            if (section.toc.get_private() && service.equals(section.getContentService())) {
                if (this.pendingSections.contains(section)) {
                    pendingToRemove.add(section);
                } else {
                    subscribedToRemove.add(section);
                }
            }
        }
        Iterator it3 = pendingToRemove.iterator();
        while (it3.hasNext()) {
            this.pendingSections.remove((Section) it3.next());
        }
        Iterator it4 = subscribedToRemove.iterator();
        while (it4.hasNext()) {
            removeSection((Section) it4.next(), true, false, null, null);
        }
    }

    /**
     * The cover section is never removed. The removal is applied as a SectionSaveTask through
     * requestStateSync; only when that returns true are the row deleted, the cache cleared,
     * listeners told and the section's id reset to 0.
     */
    public final boolean removeSection(Section route, boolean refreshNotifications, boolean persist, String usageCategory, String usageEventName) {
        if (route == this.coverStorySection) {
            return false;
        }
        boolean requestStateSync = requestStateSync(new SectionSaveTask(this, route, persist, usageCategory, usageEventName), 5000L);
        if (requestStateSync) {
            this.sessionManager.runInDatabase("sections", true, new SectionTask(route, (byte) 3));
            ItemCache.invalidate(route);
            // refreshNotifications runs syncMovedSections to renumber and announce; otherwise only
            // the list change is announced.
            if (refreshNotifications) {
                syncMovedSections(this.sections, true);
            } else {
                SectionsChangedEvent event = new SectionsChangedEvent(this);
                EventBus adSubject = eventBus;
                adSubject.getClass();
                adSubject.subject.onNext(event);
            }
            route.id = 0;
            SectionChangedAction event = new SectionChangedAction(this, route);
            EventBus adSubject2 = eventBus;
            adSubject2.getClass();
            adSubject2.subject.onNext(event);
        }
        return requestStateSync;
    }

    /**
     * Saves the meta to MetaStore under the section's remote id, then queues a database save
     * stamped with the time taken on entry. A null section skips the store but still queues the
     * task.
     */
    public final void saveSectionMeta(Section metas) {
        long currentTimeMillis = System.currentTimeMillis();
        try {
            Tracing.trace("ItemCache:saveMetaToDisk");
        } catch (Exception e) {
            // tracing failures do not affect saving
        }
        if (metas != null) {
            DiskCache metaStore = ItemCache.metaStore.getValue();
            String remoteid = metas.toc.getRemoteid();
            metaStore.write(metas.getMeta(), remoteid);
        }
        SectionMetaSaveTask saveTask = new SectionMetaSaveTask(metas, currentTimeMillis);
        AppSessionManager appSessionManager = this.sessionManager;
        appSessionManager.getClass();
        appSessionManager.runInDatabase("sections", false, saveTask);
    }

    /**
     * Persists the user state only when a user id is present.
     */
    public final void syncUserState() {
        if (!hasUserId()) {
            return;
        }
        UserStateDbTask userStateDbTask = new UserStateDbTask(this, (byte) 4);
        this.sessionManager.runInDatabase("userstate", true, userStateDbTask);
    }

    /**
     * Reconciles accounts with the server list. Current entries whose key is missing from the
     * "service:userid" set go to LoadTask; for example, server ["svc:7"] against keys {"svc:7",
     * "other:3"} passes the "other:3" record. Each incoming service is saved as a new
     * Account unless the lookup finds a different existing record for it. A null list passes
     * every current account.
     */
    public final void updateAccounts(List<UserService> accounts) {
        HashSet incomingKeys = new HashSet(30);
        if (accounts != null) {
            for (UserService userService : accounts) {
                incomingKeys.add(userService.getService() + ":" + userService.getUserid());
            }
        }
        ConcurrentHashMap<String, Account> concurrentHashMap = this.accounts;
        ArrayList missingAccounts = new ArrayList(concurrentHashMap.size());
        for (Map.Entry<String, Account> entry : concurrentHashMap.entrySet()) {
            if (!incomingKeys.contains(entry.getKey())) {
                missingAccounts.add(entry.getValue());
            }
        }
        LoadTask loadTask = new LoadTask(this, missingAccounts, (byte) 2);
        AppSessionManager appSessionManager = this.sessionManager;
        appSessionManager.runInDatabase("accounts", true, loadTask);
        if (accounts != null) {
            for (UserService incoming : accounts) {
                String serviceName = incoming.getService();
                UserService existing = null;
                int i = 0;
                while (i < concurrentHashMap.size()) {
                    Account accountRecord = concurrentHashMap.get(i);
                    if (accountRecord != null) {
                        UserService recordService = accountRecord.userService;
                        if (recordService != null && recordService.getService() != null && recordService.getService().equalsIgnoreCase(serviceName)) {
                            existing = recordService;
                            break;
                        }
                    }
                    i = i + 1;
                }
                if (existing != null && !existing.equals(incoming)) {
                    continue;
                }
                Account newAccount = new Account(this, incoming);
                appSessionManager.runInDatabase("accounts", true, new AccountSaver(this, newAccount));
            }
        }
    }

    /** Moves the section at fromIndex to toIndex and syncs the new order (SectionMove, TaggedActionHandler.tryRun). */
    public final boolean notifyItemChanged(int fromIndex, int toIndex) {
        return new TaggedActionHandler(new SectionMove(this, fromIndex, toIndex), (byte) 0).tryRun();
    }

    /**
     * An empty list does nothing. ReorderTask runs as a state change and its list is checked
     * afterwards; entries there cause an announcement and DispatchTask3 running after a 1000 ms
     * delay on the computation scheduler. With no entries, sendAction decides whether to announce
     * anyway.
     */
    public final void syncMovedSections(CopyOnWriteArrayList<Section> originalSections, boolean sendAction) {
        if (originalSections.size() == 0) {
            return;
        }
        ArrayList arrayList = new ArrayList();
        enqueueStateChange(new ReorderTask(this, originalSections, arrayList, (byte) 4));
        int size = arrayList.size();
        EventBus adSubject = eventBus;
        if (size > 0) {
            SectionsChangedEvent event = new SectionsChangedEvent(this);
            adSubject.getClass();
            adSubject.subject.onNext(event);
            Object[] objArr = {Integer.valueOf(arrayList.size())};
            log.info("Syncing state: %d moved", objArr);
            DispatchTask3 t = new DispatchTask3(this, arrayList, (byte) 4);
            AppSessionManager appSessionManager = this.sessionManager;
            appSessionManager.getClass();
            Completable.complete().subscribeOn(Schedulers.io()).delay(1000L, TimeUnit.MILLISECONDS, Schedulers.computation()).subscribe(t::run);
            return;
        }
        if (sendAction) {
            SectionsChangedEvent event = new SectionsChangedEvent(this);
            adSubject.getClass();
            adSubject.subject.onNext(event);
        }
    }

    /**
     * Example: "User[uid=42: 5 sections, 2 accounts]".
     */
    @Override
    public final String toString() {
        Object[] objArr = new Object[3];
        objArr[0] = this.userId;
        objArr[1] = Integer.valueOf(this.sections.size());
        objArr[2] = Integer.valueOf(this.accounts.size());
        return LenientFormatter.format("User[uid=%s: %d sections, %d accounts]", objArr);
    }

    /** The signed-in user's id (userId). */
    public final String getUid() {
        return userId;
    }

    /**
     * Allows only a first assignment: "0" is rejected, the same id does nothing, and a different
     * id is rejected while one is set. A first id triggers the auth update, section load, account
     * switch, user-state load and save, account fetch, and an activation event when the
     * first-launch counter is 0.
     */
    public final void setUid(String uid) {
        if (uid.equals("0")) {
            ConfigDispatcher.throwIllegalArgument("cannot set a user's uid to 0");
        } else if (hasUserId()) {
            if (this.userId.equals(uid)) {
                return;
            }
            ConfigDispatcher.throwIllegalArgument(LenientFormatter.format("warning new uid doesn't match existing: %s vs %s", uid, this.userId));
        } else {
            this.userId = uid;
            CrashReporter.setCustomKey("userId", uid);
            LoadTask task = new LoadTask(this, uid, (byte) 1);
            AppSessionManager appSessionManager = this.sessionManager;
            appSessionManager.runInDatabase("sections", true, task);
            appSessionManager.switchAccount(this);
            if (hasUserId()) {
                appSessionManager.runInDatabase("userstate", true, new UserStateDbTask(this, (byte) 3));
            }
            // Both calls come after userId is set because each returns early without a user id.
            syncUserState();
            loadFlipboardAccount();
            if (((Number) LaunchPrefs.firstLaunch.getValue(LaunchPrefs.INSTANCE, LaunchPrefs.properties[0])).intValue() == 0) {
                AuthFlow.trackActivation("firstlaunch");
            }
        }
    }

    /**
     * An item is hidden if it, its primary item or its original is muted; an item that refers to
     * another item takes that item's answer. A group is hidden only when every child is: [hidden,
     * visible] is visible, and an empty group counts as hidden. Without userState only the group
     * rule can hide anything.
     */
    public final boolean isItemHidden(FeedItem item, boolean checkSource) {
        if (this.userState != null) {
            if (isItemMuted(item, checkSource)) {
                return true;
            }
            if (item.getPrimaryItem() != item && isItemMuted(item.getPrimaryItem(), checkSource)) {
                return true;
            }
            if (item.findOriginal() != item && isItemMuted(item.findOriginal(), checkSource)) {
                return true;
            }
            if (item.getRefersTo() != null) {
                return isItemHidden(item.getRefersTo(), checkSource);
            }
        }
        List<FeedItem> items = item.getItems();
        if (item.isGroup() && items != null) {
            for (FeedItem feedItem : items) {
                if (!isItemHidden(feedItem, checkSource)) {
                    return false;
                }
            }
            return true;
        }
        return false;
    }

    /**
     * True only with a loaded state, a sync manager that does not report stale, and at least
     * 120000 ms since lastFetchTime: a fetch at t=100000 allows a refresh from t=220000.
     */
    public final boolean shouldRefreshState(long currentTimeMillis) {
        if (this.userState != null) {
            AppSessionManager appSessionManager = AppSessionManager.instance;
            appSessionManager.getClass();
            if (!appSessionManager.getSyncManager().isOnDemandOrDisabled() && currentTimeMillis - this.lastFetchTime >= 120000L) {
                return true;
            }
        }
        return false;
    }

    /**
     * Sorts with IndexedComparator into a new copy-on-write list that replaces the field.
     */
    public final void sortSections() {
        if (this.sections.size() <= 1) {
            return;
        }
        Section[] sectionArray = new Section[this.sections.size()];
        this.sections.toArray(sectionArray);
        Arrays.sort(sectionArray, new IndexedComparator((byte) 15));
        this.sections = new CopyOnWriteArrayList<>(sectionArray);
    }

    /**
     * Cancels any armed upload timer first so it does not fire as well, then sends the state
     * through ServiceEventMapper on the computation scheduler. StateApplyAction sees each result
     * and StateErrorAction handles errors.
     */
    public final Observable<Object> saveUserState(UserState userState) {
        synchronized (this.lock) {
            TimerTask task = this.syncTask;
            if (task != null) {
                task.cancel();
            }
        }
        AppSessionManager appSessionManager = AppSessionManager.instance;
        appSessionManager.getClass();
        FlapClient apiClient = appSessionManager.getApiClient();
        apiClient.getClass();
        userState.getClass();
        Observable observable = Observable.just(userState).subscribeOn(Schedulers.computation()).flatMap(new ServiceEventMapper(apiClient), Integer.MAX_VALUE);
        StateApplyAction stateApplyAction = new StateApplyAction(this, userState);
        return observable.doOnNext(stateApplyAction).onErrorResumeNext(new StateErrorAction(this, (byte) 0));
    }

    /**
     * Merges a server reply into local state, or rejects it, depending on its revision and
     * contents.
     */
    public final void applyServerState(UserState newServerState) {
        // A reply without a state body is reported and ignored.
        if (newServerState.state == null) {
            ErrorReporter2.report(null, new IllegalStateException("State is null when trying to save it"));
            return;
        }
        UserState userState = this.userState;
        int revision2 = userState == null ? -1 : userState.getRevision();
        FlipLogger flipLogger = log;
        // Same revision: there is nothing to merge, so only the connected services' sections are
        // flagged for refresh.
        if (newServerState.getRevision() == revision2) {
            flipLogger.info("sync not required: revision %d", Integer.valueOf(revision2));
            updatePrivateSections(null);
            return;
        }
        // An unmodified reply with an older revision only copies its revision number into the
        // local state.
        if (newServerState.state.unmodified && newServerState.getRevision() < revision2) {
            flipLogger.info("sync weirdness: got back unmodified, with different revision: old %d, new %d", Integer.valueOf(revision2), Integer.valueOf(newServerState.getRevision()));
            ErrorReporter2.report(null, new IllegalStateException("State is unmodified, but the revision is different"));
            this.userState.state.revision = newServerState.state.revision;
            return;
        }
        UserState.Data data = newServerState.state.data;
        // Only a reply with at least one section is adopted; anything else falls through to the
        // error report at the end.
        if (data != null && data.tocSections != null && !data.tocSections.isEmpty()) {
            this.userState = newServerState;
            // lastStateSyncTime is reset and the adopted state is persisted before the merge.
            this.lastStateSyncTime = 0L;
            syncUserState();
            HashSet serverIds = new HashSet();
            Iterator<TocSection> it2 = newServerState.state.data.tocSections.iterator();
            while (it2.hasNext()) {
                serverIds.add(it2.next().getRemoteid());
            }
            flipLogger.info("sync: server sections: %s", serverIds);
            if (serverIds.size() != 0) {
                boolean positionsChanged = false;
                boolean sectionsAdded = false;
                // Set so the removeSection and addSection calls below change local sections
                // without building an upload; the finally block clears it on every exit.
                this.isApplyingState = true;
                AppSessionManager.instance.getClass();
                try {
                    // Walks backward by index so a removal does not shift entries still to be
                    // visited; local sections whose remote id the server lacks are removed.
                    for (int size = this.sections.size() - 1; size >= 0; size = size - 1) {
                        Section section = this.sections.get(size);
                        if (serverIds.contains(section.toc.getRemoteid()) || serverIds.contains(section.toc.getRemoteid())) {
                            flipLogger.info("keep section %s", section);
                        } else {
                            removeSection(section, false, false, null, null);
                        }
                    }
                    // Server order becomes positions from 1, leaving 0 for the cover section.
                    // Example: server [A, B], local [cover, B, C]: C is removed, A is new at 1,
                    // and B moves to 2, so its meta is saved and the list is resorted.
                    int position = 1;
                    Iterator<TocSection> it3 = newServerState.state.data.tocSections.iterator();
                    while (it3.hasNext()) {
                        TocSection tocSection = it3.next();
                        Section candidate = new Section(tocSection);
                        Section addSection = addSection(candidate, position, false, false, false, null, null, null, true);
                        // addSection returns the passed object only when the section was newly
                        // added, so identity tells new sections from existing ones.
                        boolean isNew = addSection == candidate;
                        sectionsAdded |= isNew;
                        if (addSection.position != position) {
                            addSection.position = position;
                            saveSectionMeta(addSection);
                            positionsChanged = true;
                        }
                        if (isNew) {
                            addSection.needsRefresh = true;
                        }
                        position++;
                    }
                    EventBus adSubject = eventBus;
                    // A position change resorts and announces; new sections alone only announce,
                    // and they also trigger a refresh of all sections.
                    if (positionsChanged) {
                        sortSections();
                        SectionsChangedEvent event = new SectionsChangedEvent(this);
                        adSubject.getClass();
                        adSubject.subject.onNext(event);
                    } else if (sectionsAdded) {
                        SectionsChangedEvent event = new SectionsChangedEvent(this);
                        adSubject.getClass();
                        adSubject.subject.onNext(event);
                    }
                    if (sectionsAdded) {
                        AppSessionManager.instance.getClass();
                        AppSessionManager.refreshSections(this.sections);
                    }
                    AppSessionManager.syncPushSettings(this);
                    this.isApplyingState = false;
                    return;
                } finally {
                    this.isApplyingState = false;
                }
            }
            flipLogger.warn("refusing to nuke all my sections on a user sync: %s", newServerState);
            return;
        }
        IllegalStateException illegalStateException = new IllegalStateException("State from the server is not acceptable");
        ErrorReporter2.report(GsonHelper.toJsonString(newServerState), illegalStateException);
    }
}
