/*
 * A single container that serves many unrelated roles, chosen by the byte tag `kind` and carried
 * in the two untyped slots `first` and `second`. Each constructor fixes `kind` and fills the slots
 * in the layout that the matching methods later cast and read. Interface callbacks such as
 * `onFailure`, `onError`, `accept` and `apply` switch on `kind`; the other methods assume the
 * layout of one particular constructor. The slots are mutable shared state: some methods advance
 * or replace them (`writeFieldsUpTo`, `enqueue`, `failAll`, `lockFile`, `addSpan`). Some methods
 * must be called in order: `acquireLock` before `releaseLock`, and `enqueue` before `failAll`.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ArrayAdapter;
import android.widget.ProgressBar;
import android.widget.Spinner;

import androidx.work.impl.WorkDatabase_Impl;

import com.flipboard.data.models.ValidSectionLink;
import com.google.android.material.tabs.TabLayout;

import flipboard.activities.EditProfileActivity;
import flipboard.activities.FlipboardActivity;
import flipboard.activities.FlipboardLocalTvActivity;
import flipboard.app.R;
import flipboard.createMagazine.CreateCustomMagazineActivity;
import flipboard.gui.FollowButton;
import flipboard.gui.board.HomeCarouselActivity;
import flipboard.model.CarouselCard;
import flipboard.model.ConfigContentGuide;
import flipboard.model.ConfigFolder;
import flipboard.model.ConfigSection;
import flipboard.model.ContentDrawerListItemHeaderWithGuideSwitcher;
import flipboard.model.FeedItem;
import flipboard.model.GuideSwitch;
import flipboard.model.Magazine;
import flipboard.model.TocSection;
import flipboard.model.TopicInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;
import java.nio.channels.OverlappingFileLockException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.Executor;

import kotlinx.serialization.KSerializer;

import org.json.JSONArray;

/**
 * Every method casts `first` and `second` to the types its own constructor stored. Calling a
 * method on a holder built for a different kind can therefore throw ClassCastException or
 * NullPointerException.
 */
public final class TaggedHolder
        implements ThrowingConsumer, ResponseCallback, SessionCreator, ResultProvider, ResponseDecoder, SourceProvider, UriLoader, ValueSink {
    /**
     * Fixed at construction. Selects the branch in `onFailure`, `onError`, `accept` and `apply`;
     * any value not listed in a switch takes its `default` branch.
     */
    public final byte kind;
    public Object first;
    public Object second;

    /**
     * Generic layout used when the caller supplies both slots, for example `acquireLock`, which
     * passes the channel, the lock and kind 3.
     */
    public TaggedHolder(Object first, Object second, byte kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    /**
     * Kinds 6, 7, 17 and 21 get fresh containers here. Any other kind leaves both slots null until
     * a method or caller fills them.
     */
    public TaggedHolder(byte kind) {
        this.kind = kind;
        switch (kind) {
            // The pending-request set that `enqueue` adds to and `failAll` drains. `second` starts
            // null, meaning no request is current.
            case 6 -> first = new HashSet<>();
            // `createSession` reads this buffer back from `first`.
            case 7 -> first = new ObjectBuffer();
            // `updateFrom` reads the map and checks new values against the `FormatMap` in
            // `second`, starting from the empty one.
            case 17 -> { first = new HashMap<>(); second = FormatMap.EMPTY; }
            case 21 -> { first = new ArrayList<>(); second = new ArrayList<>(); }
        }
    }

    /**
     * `getDependentWorkIds` queries the database kept in `first`. The adapter in `second` is built
     * over the same database.
     */
    public TaggedHolder(WorkDatabase_Impl database) {
        this.kind = 10;
        this.first = database;
        this.second = new DependencyInsertAdapter(database, (byte) 0);
    }

    /**
     * The lock path is the given path plus ".lck", so "/x/db" becomes "/x/db.lck". `second` stays
     * null until `lockFile` opens a channel on it.
     */
    public TaggedHolder(String path) {
        this.kind = 18;
        this.first = path.concat(".lck");
    }

    /**
     * Both the `onFailure` and `onError` kind-5 branches hand the callback in `first` to the
     * executor of the delegate in `second`.
     */
    public TaggedHolder(ExecutorCallDelegate delegate, ResponseCallback callback) {
        this.kind = 5;
        this.second = delegate;
        this.first = callback;
    }

    /**
     * Both ends come from the same owner stream. The write end is exposed through `getStore` and
     * the read end through `getSource`.
     */
    public TaggedHolder(ItemLoader loader) {
        this.kind = 16;
        ChannelOwner owner = (ChannelOwner) loader.delegate;
        this.first = new StoreImpl(loader, owner.stream().writeEnd(), -1L, true);
        this.second = new SourceBuffer(loader, owner.stream().readEnd(), -1L, true);
    }

    /**
     * `getDeviceId` later uses the context in `second`. The fresh `SessionInfo` starts with a null
     * session id and status 0.
     */
    public TaggedHolder(Context context) {
        this.kind = 12;
        this.second = context;
        SessionInfo info = new SessionInfo();
        info.sessionId = null;
        info.status = 0;
        this.first = info;
    }

    /**
     * The pref helpers (`getInt`, `putInt`, `putString`, `getHost`, `getDomain` and others) all
     * read this action's preference target.
     */
    public TaggedHolder(PageClickAction pageAction) {
        this.kind = 25;
        this.first = pageAction;
    }

    public TaggedHolder(ConfigHolder holder) {
        this.kind = 8;
        this.second = holder;
    }

    /**
     * Kind 22 has two layouts: this one keeps the Animation in `first` and leaves `second` null.
     */
    public TaggedHolder(Animation animation) {
        this.kind = 22;
        this.first = animation;
        this.second = null;
    }

    /**
     * `first` keeps the iterator and `second` holds the next entry not yet written, or null when
     * there are no extensions. `writeFieldsUpTo` consumes entries from here.
     */
    public TaggedHolder(MessageEntries entries) {
        this.kind = 23;
        ExtensionFields fields = entries.extensions;
        Iterator iterator = ((SortedEntrySet) fields.fields.entrySet()).iterator();
        this.first = iterator;
        if (iterator.hasNext()) {
            this.second = (Map.Entry) iterator.next();
        }
    }

    /**
     * The other kind-22 layout: `first` is null and `second` is an AnimatorSet that plays the
     * given animator.
     */
    public TaggedHolder(Animator animator) {
        this.kind = 22;
        this.first = null;
        AnimatorSet set = new AnimatorSet();
        this.second = set;
        set.play(animator);
    }

    // Returns null when the lock file cannot be opened or locked.
    public static TaggedHolder acquireLock(Context context) {
        // Declared outside the try so the catch block can release whatever was already acquired
        // before the failure.
        FileChannel channel = null;
        FileLock lock = null;
        try {
            File file = new File(context.getFilesDir(), "generatefid.lock");
            channel = new RandomAccessFile(file, "rw").getChannel();
            // `FileChannel.lock` blocks until an exclusive lock on the whole file is granted,
            // which also excludes other processes.
            lock = channel.lock();
            // Kind 3 keeps the channel in `first` and the lock in `second`, the layout that
            // `releaseLock` casts to.
            return new TaggedHolder(channel, lock, (byte) 3);
        } catch (IOException | Error | OverlappingFileLockException e) {
            Log.e("CrossProcessLock", "encountered error while creating and acquiring the lock, ignoring", e);
            // The lock is released before its channel is closed. Failures during this cleanup are
            // swallowed.
            if (lock != null) {
                try {
                    lock.release();
                } catch (IOException ignored) {
                }
            }
            if (channel != null) {
                try {
                    channel.close();
                } catch (IOException ignored) {
                }
            }
            return null;
        }
    }

    /**
     * True for null, for "" and for the "bnc_no_value" placeholder that `getAppVersion` and
     * `getDeviceId` use as their fallback value.
     */
    public static boolean isEmptyOrNoValue(String value) {
        return TextUtils.isEmpty(value) || value.equals("bnc_no_value");
    }

    /**
     * Returns the holder stored on the session singleton, or null while no session exists.
     * `getDeviceId` reads the session id from this holder's `first`.
     */
    public static TaggedHolder getCurrent() {
        SessionHolder session = SessionHolder.getInstance();
        if (session == null) {
            return null;
        }
        return session.deviceInfo;
    }

    /**
     * `second` is replaced only if every entry in the map passes its check. For a null-key entry,
     * the new values and the current values are both cut down to the keys in the entry's list; if
     * the two results differ, a NullPointerException is thrown. Any non-null key calls
     * `ConfigValidator.fail` and returns without storing anything. Example: map {null → ["a"]},
     * current {a:1, b:2}, new {a:1, b:3} → both projections are {a:1}, so `second` becomes the new
     * values.
     */
    public void updateFrom(FormatMap values) {
        HashMap map = ((HashMap) this.first);
        // The loop walks entries of a copy of the map.
        for (Object item : new HashMap<>(map).entrySet()) {
            Map.Entry entry = (Map.Entry) item;
            Object key = entry.getKey();
            if (key == null) {
                List portion = (List) entry.getValue();
                if (!TaggedHolder.retainKeys(values, portion).equals(TaggedHolder.retainKeys((FormatMap) this.second, portion))) {
                    throw new NullPointerException();
                }
            } else {
                ConfigValidator.fail();
                return;
            }
        }
        this.second = values;
    }

    /**
     * Builds a new FormatMap and leaves the argument's map unchanged, because removals apply to a
     * copy. Example: values {a:1, b:2} with list ["a", "c"] gives {a:1}; listed keys that are
     * absent from values are simply ignored.
     */
    public static FormatMap retainKeys(FormatMap altFormats, List list) {
        Map values = altFormats.values;
        Map map = new HashMap<>(values);
        // The list goes into a set, so duplicates in it do no harm and each membership test is a
        // hash lookup.
        Set keys = new HashSet<>(list);
        for (String string : (Set<String>) values.keySet()) {
            if (!keys.contains(string)) {
                map.remove(string);
            }
        }
        return new FormatMap(map);
    }

    /**
     * The arguments come in the order value, then key. If `commit` reports failure, it is tried
     * exactly once more and that second result is not checked.
     */
    public void putInt(int i, String key) {
        SharedPreferences.Editor edit = ((SharedPreferences) ((PageClickAction) first).target).edit();
        edit.putInt(key, i);
        if (!edit.commit()) {
            edit.commit();
        }
    }

    @Override
    public void onFailure(RequestCall edgarCall, ResponseInfo osType) {
        // Kind 5 defers the failure to the callback executor. Every other kind builds an error
        // from the ErrorContext in `first` and publishes it to the Config in `second` on the
        // calling thread.
        switch (this.kind) {
            default:
                ErrorContext ctx = ((ErrorContext) first);
                ErrorInfo error = ErrorFactory.fromResponse(osType, ctx.operation, ctx.origin);
                ((Config) second).publish(error);
                break;
            case 5:
                ExecutorCallDelegate dlg = ((ExecutorCallDelegate) second);
                Executor executor = dlg.callbackExecutor;
                // The task tag 9 marks a failed response; `onError` uses 10 for a thrown error
                // with the same callback.
                executor.execute(new DispatchTask2(this, (ResponseCallback) first, osType, (byte) 9));
        }
    }

    @Override
    public void onError(RequestCall edgarCall, Throwable error) {
        // Mirrors `onFailure`, but carries a Throwable, so the error is built with
        // `fromThrowable`.
        switch (this.kind) {
            default:
                ErrorContext ctx = (ErrorContext) first;
                ErrorInfo errorInfo = ErrorFactory.fromThrowable(error, ctx.operation, ctx.origin);
                ((Config) second).publish(errorInfo);
                break;
            case 5:
                ExecutorCallDelegate dlg = ((ExecutorCallDelegate) second);
                Executor executor = dlg.callbackExecutor;
                executor.execute(new DispatchTask2(this, (ResponseCallback) first, error, (byte) 10));
        }
    }

    @Override
    public void accept(Object t) {
        // Kinds handled: 2 handles a created magazine, 13 a guide response, 14 a profile update
        // failure, and 20 a list of location links. `default` handles a board-creation error for
        // the home carousel.
        byte b = this.kind;
        switch (b) {
            default: {
                Throwable throwable = (Throwable) t;
                HomeCarouselPresenter presenter = (HomeCarouselPresenter) first;
                HomeCarouselActivity activity = presenter.activity;
                // Calling `getClass` only forces a NullPointerException when the argument is null;
                // its result is unused.
                throwable.getClass();
                // A SubscriptionException shows the favorites-full alert, with a retry action
                // built from the presenter and the topic in `second`. Any other error shows a
                // generic dialog tagged "error_creating_board" and prints the stack trace.
                if (throwable instanceof SubscriptionException) {
                    TopicInfo topicInfo = (TopicInfo) this.second;
                    FavoritesAlerts.showFavoritesFullAlert(activity, topicInfo.title, new BoardLoginAction(presenter, topicInfo, (byte) 2));
                } else {
                    AlertDialogBuilder errorAlert = new AlertDialogBuilder();
                    errorAlert.setTitle(R.string.compose_upload_failed_title);
                    errorAlert.setMessage(R.string.please_try_again_later);
                    errorAlert.show(activity, "error_creating_board");
                    throwable.printStackTrace();
                }
                break;
            }
            case 2: {
                Magazine magazine = (Magazine) t;
                magazine.getClass();
                CreateCustomMagazineActivity activity2 = (CreateCustomMagazineActivity) first;

                // For group magazines, an existing local section with the remote id is reused, or
                // a new one is built from the magazine. The update event is posted only when
                // `rootTopicId` is set and not blank.
                if (activity2.visibility instanceof GroupVisibility) {
                    AppSessionManager appSessionManager = AppSessionManager.instance;
                    appSessionManager.getClass();
                    UserSession account = appSessionManager.getCurrentAccount();
                    Section section = account.findSectionByRemoteId(magazine.remoteid);
                    if (section == null) {
                        section = new Section(!magazine.isMagazineVisible(), magazine.remoteid, magazine.feedType, magazine.title, magazine.service, magazine.imageURL);
                    }
                    String str = activity2.rootTopicId;
                    if (str != null && !StringHelpers.isBlank(str)) {
                        UserSession.eventBus.subject.onNext(new ItemUpdateEvent(account, section, str, activity2.title));
                    }
                }

                String description = magazine.description;
                // Null when the magazine has no description; otherwise its character count, so
                // "Hi" gives 2.
                Integer descriptionLength = description != null ? Integer.valueOf(description.length()) : null;
                MagazineSectionActions.submitMagazineVisibilityEvent((MagazineVisibility) this.second, 1, activity2.navFrom,
                        descriptionLength, RemoteIds.normalize(magazine.remoteid), magazine.title);
                Intent intent = new Intent();
                intent.putExtra("magazine_id", magazine.remoteid);
                intent.putExtra("add_to_home", activity2.addToHome);
                if (activity2.visibility instanceof GroupVisibility) {
                    intent.putExtra("magazine_was_group", true);
                }
                // -1 is `Activity.RESULT_OK`. The result always carries the id and the add-to-home
                // flag, and carries "magazine_was_group" only for group magazines.
                activity2.setResult(-1, intent);
                activity2.finish();
                break;
            }
            case 13: {
                GuideResponse response = (GuideResponse) t;
                response.getClass();
                ConfigContentGuide configContentGuide;
                configContentGuide = response.contentGuide;
                DiscoveryTabController controller = (DiscoveryTabController) first;
                MultiTypeFeedAdapter adapter = controller.pagerAdapter;
                List folders = configContentGuide.sections;
                folders.getClass();
                List list = new ArrayList<>();
                List list2 = new ArrayList<>();
                // Folders are sorted as follows. A "exploreSpotlight" folder turns its sections
                // that have a brick into one carousel card. A "new" folder adds a switcher header
                // plus its grouped sections to `list`, then adds a group built on `list`. Any
                // other non-"simplifiedui" folder with sections becomes its own group.
                for (ConfigFolder folder : (List<ConfigFolder>) folders) {
                    if (folder.isGroup("exploreSpotlight")) {
                        List<ConfigSection> configSections = folder.sections;
                        if (configSections != null) {
                            List selected = new ArrayList<>();
                            for (Object obj : configSections) {
                                if (((ConfigSection) obj).brick != null) {
                                    selected.add(obj);
                                }
                            }
                            // An empty card is never added: a spotlight folder whose sections all
                            // lack a brick contributes nothing.
                            if (!selected.isEmpty()) {
                                CarouselCard card = new CarouselCard();
                                card.sections = selected;
                                // The card goes in at index 0 of the same `list` that a "new"
                                // folder's group is built on, ahead of anything already there.
                                list.add(0, card);
                            }
                        }
                    } else if (folder.isGroup("new")) {
                        GuideSwitch guideSwitch = new GuideSwitch();
                        ContentDrawerListItemHeaderWithGuideSwitcher switcher = new ContentDrawerListItemHeaderWithGuideSwitcher(guideSwitch);
                        list.add(switcher);
                        List<ConfigSection> sectionsf = folder.sections;
                        sectionsf.getClass();
                        list.addAll(MultiTypeFeedAdapter.groupSections(sectionsf));
                        String title = folder.title;
                        title.getClass();
                        String groupId = folder.groupid;
                        groupId.getClass();
                        SectionGroup ee = new SectionGroup(title, groupId, list);
                        list2.add(ee);
                    } else if (!folder.isGroup("simplifiedui") && ListChecks.isNotEmpty(folder.sections)) {
                        String title;
                        if (folder.title != null && folder.title.length() != 0) {
                            title = folder.title;
                        } else {
                            // A null or empty folder title falls back to "...".
                            title = "...";
                        }
                        title.getClass();
                        String groupId = folder.groupid;
                        groupId.getClass();
                        List<ConfigSection> sections3 = folder.sections;
                        sections3.getClass();
                        List groupedSections = MultiTypeFeedAdapter.groupSections(sections3);
                        SectionGroup ee = new SectionGroup(title, groupId, groupedSections);
                        list2.add(ee);
                    }
                }
                // The adapter's source is replaced before `refresh` so the refresh sees the new
                // groups. The tab strip in `second` is then scrolled back to its start.
                adapter.source = list2;
                adapter.refresh();
                ((TabLayout) second).setScrollX(0);
                // A pending item is shown once after the data arrives. The field is then cleared
                // in every case, so a later response does not show it again.
                String pendingItemId = controller.pendingItemId;
                if (pendingItemId != null) {
                    controller.showExploreItem(pendingItemId);
                }
                controller.pendingItemId = null;
                break;
            }
            // Here `t` is the failure. The loading dialog in `second` is dismissed only while the
            // activity is resumed, and an exception from `dismiss` is logged, not rethrown.
            case 14: {
                ((Throwable) t).getClass();
                EditProfileActivity profileActivity = (EditProfileActivity) first;
                Dialog dialog1 = (LoadingDialog) this.second;
                if (profileActivity.resumed) {
                    try {
                        dialog1.dismiss();
                    } catch (Exception e) {
                        FlipLogger.MAIN.logFormat("%-E", new Object[]{e});
                    }
                }
                AppSessionManager sessionManager = AppSessionManager.instance;
                sessionManager.getClass();
                String message;
                // The error text depends on connectivity at the moment of failure: a no-network
                // message when offline, otherwise the generic update-failed title.
                if (!sessionManager.getNetworkManager().connected) {
                    message = profileActivity.getString(R.string.network_not_available);
                } else {
                    message = profileActivity.getString(R.string.updateaccount_failed_title);
                }
                Toasts.showError(profileActivity, message);
                break;
            }
            case 20: {
                List list = (List) t;
                list.getClass();
                FlipboardLocalTvActivity activity3 = (FlipboardLocalTvActivity) first;
                DispatchHolder locationSpinner = activity3.locationSpinner;
                ((ProgressBar) activity3.loadingView.getValue(activity3, FlipboardLocalTvActivity.propertyReferences[1])).setVisibility(View.GONE);
                int savedSelectionPosition;
                // The saved position is used if it is 0 or more, else the default position if it
                // is 0 or more, else 0. For example, saved -1 and default 3 give 3.
                savedSelectionPosition = LocationPrefs.getSavedPosition() > -1 ? LocationPrefs.getSavedPosition() : LocationPrefs.defaultPosition > -1 ? LocationPrefs.defaultPosition : 0;
                List arrayList = new ArrayList<>(CollectionSizes.sizeOrDefault(list, 10));
                for (Object item : list) {
                    // Titles are added in list order, so a spinner position equals the index of
                    // its link in `list`; `getOrNull` below relies on that same index.
                    arrayList.add(((ValidSectionLink) item).title);
                }
                ArrayAdapter adapter = new ArrayAdapter<>(activity3, R.layout.tv_location_spinner_item, arrayList);
                adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                DelegatedProperty[] kPropertyArr = FlipboardLocalTvActivity.propertyReferences;
                ((Spinner) locationSpinner.getValue(activity3, kPropertyArr[2])).setAdapter(adapter);
                ((Spinner) locationSpinner.getValue(activity3, kPropertyArr[2])).setSelection(savedSelectionPosition);
                ((Spinner) locationSpinner.getValue(activity3, kPropertyArr[2])).setOnItemSelectedListener(new LocalTvSpinnerListener(savedSelectionPosition, activity3));
                ((View) activity3.locationSelectorContainer.getValue(activity3, kPropertyArr[3])).setVisibility(View.VISIBLE);
                ValidSectionLink sectionLink = (ValidSectionLink) ListAccess.getOrNull(savedSelectionPosition, list);
                // When no link is found at the selected position, the spinner is shown but no
                // section, follow button or presenter is set up.
                if (sectionLink != null) {
                    AppSessionManager sessionManager = AppSessionManager.instance;
                    sessionManager.getClass();
                    UserSession account2 = sessionManager.getCurrentAccount();

                    Section section = account2.getOrCreateSection(sectionLink.remoteId, null, sectionLink.title, sectionLink.service, null);
                    FollowButton followButton = (FollowButton) activity3.followButton.getValue(activity3, kPropertyArr[5]);
                    followButton.setSection(section);
                    followButton.centerFollowingButton();
                    followButton.setFrom("flipboard_tv_home");
                    SectionState sectionState = (SectionState) activity3.viewModelLazy.getValue();
                    // The new presenter is restored from the Bundle kept in `second`, then its
                    // content view is attached to the main view.
                    SectionListState presenter = new SectionListState(activity3, sectionState, section, "flipboard_tv_home", false, false, 0, null, null, null, null, null, null, 8128);
                    presenter.onCreate((Bundle) second);
                    ((ViewGroup) activity3.mainView.getValue(activity3, kPropertyArr[0])).addView(presenter.contentView);
                    // A deferred resume is applied once: `onHidden(true, true)` runs and the flag
                    // is cleared so it is not applied again.
                    if (activity3.pendingResume) {
                        activity3.pendingResume = false;
                        presenter.onHidden(true, true);
                    }
                    // The activity keeps the presenter and the section it was built for, for later
                    // use.
                    activity3.presenter = presenter;
                    activity3.sectionMetadata = section;
                }
                break;
            }
        }
    }

    /**
     * Returns an empty array when nothing is stored or the stored text fails to parse. Errors are
     * logged, not thrown.
     */
    public JSONArray getBreadcrumbs() {
        try {
            String breadcrumbsJson = ((PageClickAction) this.first).getPref("breadcrumbs");
            if (!StringChecks.isNullOrEmpty(breadcrumbsJson)) {
                return new JSONArray(breadcrumbsJson);
            }
        } catch (Exception ex) {
            AppPrefsHub.logError("hsPerStore", "Error Getting BreadCrumbs", ex);
        }
        return new JSONArray();
    }

    public void saveFailedEvents(JSONArray arr) {
        // Stored as JSON text under the same key that `getFailedEvents` parses.
        putString("failed_analytics_events", arr.toString());
    }

    public String getPushToken() {
        return ((PageClickAction) this.first).getPref("current_push_token");
    }

    @Override
    public boolean addSpan(CharSequence html, int startIndex, int endIndex, SpanStyle style) {
        // Styles with flag bit 4 set are skipped, but the method still reports the span as handled
        // by returning true.
        if ((style.flags & 4) > 0) {
            return true;
        }
        // The builder is created lazily on the first span. Spannable input is used as is; any
        // other text is wrapped in a SpannableString. Because of this, `getResult` returns null
        // when no span was ever added.
        if ((SpannableBuilder) first == null) {
            Spannable spannable = html instanceof Spannable ? (Spannable) html : new SpannableString(html);
            first = new SpannableBuilder(spannable);
        }
        ((ActivityConstants) this.second).getClass();
        GlyphSpan span = new GlyphSpan(style);
        ((SpannableBuilder) first).setSpan(span, startIndex, endIndex, 33);
        return true;
    }

    /**
     * Returns the ids of work specs whose prerequisite is `str`. A null `str` binds SQL NULL, and
     * `=` never matches NULL, so that call returns an empty list.
     */
    public ArrayList getDependentWorkIds(String str) {
        final WorkDatabase_Impl db = ((WorkDatabase_Impl) this.first);
        String sql = "SELECT work_spec_id FROM dependency WHERE prerequisite_id=?";
        RoomStatement statement = RoomStatement.acquire(1, sql);
        if (str == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, str);
        }
        // Room's check that no suspending transaction is open on this thread.
        db.assertNotSuspendingTransaction();
        Cursor query = GsonHelper.queryCursor(db, statement);
        ArrayList list;
        try {
            list = new ArrayList<>(query.getCount());
            while (query.moveToNext()) {
                String string = query.getString(0);
                list.add(string);
            }
        } finally {
            query.close();
            statement.release();
        }
        return list;
    }

    @Override
    public StoreHandle getStore() {
        return (StoreHandle) first;
    }

    public String getDomain() {
        return ((PageClickAction) this.first).getPref("domain");
    }

    public JSONArray getFailedEvents() {
        try {
            String cachedEvents = ((PageClickAction) this.first).getPref("failed_analytics_events");
            if (StringChecks.isNullOrEmpty(cachedEvents)) {
                return new JSONArray();
            }
            JSONArray jsonArray = new JSONArray(cachedEvents);
            return jsonArray;
        } catch (Exception ex) {
            AppPrefsHub.logError("hsPerStore", "Error getting failed events", ex);
            return new JSONArray();
        }
    }

    /**
     * Starts by assuming a hardware id. The platform android_id is read only when a context exists
     * and the current session has no session id. Otherwise a random UUID is used instead: it is
     * stored the first time and reused afterwards, and `isHardwareId` becomes false. The
     * placeholder set at the start is always overwritten before returning.
     */
    public DeviceIdInfo getDeviceId() {
        Context context = (Context) this.second;
        DeviceIdInfo deviceId = new DeviceIdInfo();
        deviceId.isHardwareId = true;
        deviceId.value = "bnc_no_value";
        String sessId = ((SessionInfo) getCurrent().first).sessionId;
        boolean noSessionId = TextUtils.isEmpty(sessId);
        String id = null;
        if (context != null && noSessionId) {
            id = Settings.Secure.getString(context.getContentResolver(), "android_id");
        }
        if (id == null) {
            id = ActionState.getInstance(context).getString("bnc_randomly_generated_uuid");
            // A stored placeholder counts as missing, so a fresh UUID replaces it.
            if (TextUtils.isEmpty(id) || id.equals("bnc_no_value")) {
                id = UUID.randomUUID().toString();
                ActionState.getInstance(context).putString("bnc_randomly_generated_uuid", id);
            }
            deviceId.isHardwareId = false;
        }
        deviceId.value = id;
        return deviceId;
    }

    public String getHost() {
        return ((PageClickAction) this.first).getPref("host");
    }

    public int getInt(String key) {
        // Returns 0 when the key is absent.
        return ((SharedPreferences) ((PageClickAction) this.first).target).getInt(key, 0);
    }

    public void putString(String key, String val) {
        ((PageClickAction) this.first).putPref(key, val);
    }

    /**
     * Does nothing when a channel is already open. Parent directories are created first.
     * `FileOutputStream` creates the lock file or truncates an existing one. The channel is stored
     * before locking so the catch block can close it. Any failure is logged rather than thrown and
     * resets `second` to null, so a later call tries again.
     */
    public void lockFile() throws IOException {
        String fileName = (String) first;
        FileChannel channel = (FileChannel) this.second;
        if (channel == null) {
            try {
                File file = new File(fileName);
                File parentFile = file.getParentFile();
                if (parentFile != null) {
                    parentFile.mkdirs();
                }
                channel = new FileOutputStream(file).getChannel();
                this.second = channel;
                if (channel != null) {
                    channel.lock();
                }
            } catch (Throwable throwable) {
                FileChannel fileChannel = (FileChannel) this.second;
                if (fileChannel != null) {
                    fileChannel.close();
                }
                this.second = null;
                CrashLogger.log(StringTemplates.join("Unable to lock file: '", fileName, "'."), throwable);
            }
        }
    }

    @Override
    public Object apply(Object t) {
        try {
            // `default` saves the image response to the shared image store and returns its Uri.
            // Kind 24 finishes board creation for a new section. Every throwable leaves through
            // `rethrow` unchanged.
            switch (this.kind) {
                default: {
                    ImageResponse imageResponse = (ImageResponse) t;
                    // The name is the item's display title, or the fallback image name, plus "-"
                    // and the current milliseconds, for example "Sunset-12345". Repeated saves of
                    // one item thus get distinct names.
                    String fail = AppUtils.getDisplayTitle(
                            (FeedItem) this.first,
                            ((FlipboardActivity) this.second).getString(R.string.fallback_image_name)
                    ) + "-" + System.currentTimeMillis();
                    try {
                        ContentValues values;
                        int sdk;
                        OutputStream outputStream;
                        Uri newImageUri = null;
                        try {
                            values = new ContentValues();
                            values.put("title", fail);
                            values.put("_display_name", fail);
                            values.put("mime_type", String.valueOf(imageResponse.mediaType()));
                            sdk = Build.VERSION.SDK_INT;
                            // On API 29 and above the row is marked pending while it is written,
                            // which keeps it hidden from other apps. It is cleared to 0 after the
                            // stream closes.
                            if (sdk >= 29) {
                                values.put("is_pending", 1);
                            }
                            AppSessionManager instance;
                            instance = AppSessionManager.instance;
                            instance.getClass();
                            ContentResolver resolver = instance.appContext.getContentResolver();
                            // API 29 and above insert into the "external_primary" volume; older
                            // versions use the external content Uri.
                            newImageUri = resolver.insert(sdk >= 29
                                    ? MediaStore.Images.Media.getContentUri("external_primary")
                                    : MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                            if (newImageUri != null) {
                                outputStream = resolver.openOutputStream(newImageUri);
                                try {
                                    // A null stream becomes an IOException, which the outer catch
                                    // wraps in a RuntimeException.
                                    if (outputStream == null) {
                                        IOException e = new IOException("Failed to open output stream to save image");
                                        throw e;
                                    }
                                    UpstreamSource upstreamSource = imageResponse.byteSource();
                                    ByteSink sink = new ByteSink();
                                    upstreamSource.readAll(new StreamSink(outputStream, sink));
                                } catch (Throwable ex) {
                                    // The stream is closed with the pending exception attached,
                                    // then that same exception is rethrown.
                                    StreamClosing.closeFinally(outputStream, ex);
                                    throw ex;
                                }

                                outputStream.close();
                                if (sdk >= 29) {
                                    values.clear();
                                    values.put("is_pending", 0);
                                    resolver.update(newImageUri, values, null, null);
                                }
                                FlipLogger logger = ImageSaving.logger;
                                if (logger.enabled) {
                                    String message = logger == FlipLogger.MAIN ? "" + FlipLogger.LOG_TAG + "" : "" + FlipLogger.LOG_TAG + ": " + logger.name;
                                    Log.i(message, "Image saved to " + newImageUri);
                                }
                            }
                        } catch (IOException ex) {
                            FlipLogger log = FlipLogger.MAIN;
                            if (log.enabled) {
                                Log.w(FlipLogger.LOG_TAG, "image save failed", ex);
                            }
                            throw new RuntimeException(ex);
                        }
                        // A null Uri means `insert` created nothing, and the method reports that
                        // as a NullPointerException.
                        if (newImageUri == null) {
                            throw new NullPointerException("image content provider save failed");
                        } else {
                            return newImageUri;
                        }
                    } finally {
                        // The response body is always closed, whether the save succeeded or
                        // failed. A failure while closing is only logged.
                        try {
                            imageResponse.close();
                        } catch (Exception ex) {
                            FlipLogger log = FlipLogger.MAIN;
                            if (log.enabled) {
                                String message = log == FlipLogger.MAIN ? "" + FlipLogger.LOG_TAG + "" : "" + FlipLogger.LOG_TAG + ": " + log.name;
                                Log.w(message, "couldn't close response body", ex);
                            }
                        }
                    }
                }
                case 24: {
                    // `t` is the newly created section. Follow and usage events are posted and an
                    // update is requested without waiting for its result; the result is the
                    // contributor invite for the section in `first` with the string in `second`.
                    Section result = (Section) t;
                    result.getClass();
                    EventChannel eventBus = UserSession.eventBus;
                    AppSessionManager manager = AppSessionManager.instance;
                    manager.getClass();
                    UserSession account = manager.getCurrentAccount();
                    TocSection tocSection = result.tocSection;
                    eventBus.subject.onNext(new ItemEvent(account, tocSection.getRemoteid()));
                    MagazineSectionActions.submitSectionUsageEvent(
                            "topical_board", 1, "home_carousel", tocSection
                    );
                    SectionActions.requestUpdate(result, "board_creation").subscribe(new NoOpObserver((byte) 0));
                    return ContributorHelper.inviteContributor(result, (Section) this.first, (String) this.second);
                }
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override
    public Object decode(Object t) {
        // The body text is decoded with the serializer in `first` by the format adapter held as
        // the target of `second`.
        ImageResponse imageResponse = (ImageResponse) t;
        imageResponse.getClass();
        PageClickAction holder = (PageClickAction) this.second;
        KSerializer serializer = (KSerializer) this.first;
        String body = imageResponse.text();
        Object objectValue = ((SerialFormatAdapter) holder.target).decode(body, serializer);
        return objectValue;
    }

    @Override
    public Object getResult() {
        return (SpannableBuilder) this.first;
    }

    @Override
    public Object load(Uri image, LoadOptions options) throws IOException {
        // The load is delegated to the UriLoader in `first`. Transforms from `second` are applied
        // only when that list is non-null and non-empty; otherwise the source is returned
        // untouched.
        ImageSource source = (ImageSource) ((UriLoader) this.first).load(image, options);
        List labels = (List) this.second;
        return labels != null && !labels.isEmpty() ? (ImageSource) source.withTransforms(labels) : source;
    }

    @Override
    public SessionHandle createSession() {
        // A new session is built on every call from the string in `second` and the buffer in
        // `first`, which kind 7 creates.
        return new SessionImpl((String) second, (ObjectBuffer) first);
    }

    @Override
    public ReadableSource getSource() {
        return (SourceBuffer) second;
    }

    public void launchUri(Context context, Uri uri) {
        ((Intent) this.first).setData(uri);
        context.startActivity((Intent) this.first, (Bundle) this.second);
    }

    public void onAnalyticsEvent(int origin, Bundle bundle) {
        Locale locale = Locale.US;
        String message = "Analytics listener received message. ID: " + origin + ", Extras: " + bundle;
        // 2 is `Log.VERBOSE`, so the message is logged only when verbose logging is enabled for
        // this tag.
        if (Log.isLoggable("FirebaseCrashlytics", 2)) {
            Log.v("FirebaseCrashlytics", message, null);
        }
        String name = bundle.getString("name");
        // Events without a name are dropped. A missing params Bundle is replaced with an empty
        // one.
        if (name == null) {
            return;
        }
        Bundle params = bundle.getBundle("params");
        if (params == null) {
            params = new Bundle();
        }

        String originStr = params.getString("_o");
        EventHandler handler;
        // An "_o" value of "clx" routes the event to the handler in `first`; anything else,
        // including a missing value, routes it to `second`. A null handler drops the event.
        if ("clx".equals(originStr)) {
            handler = (ConfirmDialogBuilder) first;
        } else {
            handler = (TaskDispatcher2) second;
        }
        if (handler != null) {
            handler.onEvent(params, name);
        }
    }

    public void failAll(Exception exception, boolean b) {
        // The current request is cleared first. The set is then copied and emptied before any
        // request is failed, so a request enqueued from a `fail` callback becomes current and is
        // dispatched right away.
        this.second = null;
        HashSet pending = (HashSet) this.first;
        FrozenList snapshot = FrozenList.copyOf(pending);
        pending.clear();
        ElementIterator iterator = snapshot.listIterator(0);
        while (iterator.hasNext()) {
            PendingRequest request = (PendingRequest) iterator.next();
            // `b` selects the code passed to each request: 1 when true, 3 when false.
            request.fail(exception, b ? 1 : 3);
        }
    }

    public void releaseLock() {
        try {
            ((FileLock) this.second).release();
            ((FileChannel) this.first).close();
        } catch (IOException e) {
            Log.e("CrossProcessLock", "encountered error while releasing, ignoring", e);
        }
    }

    /**
     * Writes, in iterator order, every pending extension whose field number is below `n`. It stops
     * at the first entry numbered `n` or more and keeps it in `second` for the next call. Example:
     * entries 2, 5, 9 with `n` = 6 write 2 and 5 and leave 9 pending; a later call with `n` = 10
     * writes 9 and sets `second` to null.
     */
    public void writeFieldsUpTo(int n, CodedOutput output) {
        Iterator iterator = (Iterator) first;
        while (second != null && ((ExtensionDescriptor) ((Map.Entry) second).getKey()).number < n) {
            ExtensionDescriptor fieldDescriptorLite = (ExtensionDescriptor) ((Map.Entry) this.second).getKey();
            Object value = ((Map.Entry) second).getValue();
            WireFieldType type = fieldDescriptorLite.type;
            short number = fieldDescriptorLite.number;
            if (fieldDescriptorLite.isRepeated) {
                // Each element of a repeated field gets its own tag.
                for (Object element : (List) value) {
                    if (type == WireFieldType.GROUP) {
                        // Groups are framed by a start-group tag (wire type 3) and an end-group
                        // tag (wire type 4) around the message body instead of being
                        // length-prefixed.
                        output.writeTag(number, 3);
                        ((LiteMessage) element).writeTo(output);
                        output.writeTag(number, 4);
                        continue;
                    }
                    output.writeTag(number, type.getWireType());
                    ExtensionFields.writeElementNoTag(output, type, element);
                }
            } else if (type == WireFieldType.GROUP) {
                output.writeTag(number, 3);
                ((LiteMessage) value).writeTo(output);
                output.writeTag(number, 4);
            } else {
                output.writeTag(number, type.getWireType());
                ExtensionFields.writeElementNoTag(output, type, value);
            }
            // Advances to the next entry, or sets `second` to null once the iterator is exhausted,
            // which ends this call and all later ones.
            if (iterator.hasNext()) {
                second = (Map.Entry) iterator.next();
            } else {
                second = null;
            }
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    public void enqueue(PendingRequest request) {
        HashSet set = (HashSet) first;
        // Every request is recorded in the set, but only the first one while nothing is current is
        // dispatched here. Later requests wait in the set.
        set.add(request);
        PendingRequest currentRequest = (PendingRequest) second;
        if (currentRequest != null) {
            return;
        }
        this.second = request;
        WorkDispatcher dispatcher = request.owner.createDispatcher();
        request.dispatcher = dispatcher;
        Handler handler = request.handler;
        // Message 1 carries a fresh id from the shared counter, the flag true, the current
        // elapsed-realtime time and the request's new dispatcher.
        handler.obtainMessage(1, new MessageInfo(RequestCounter.nextId.getAndIncrement(), true, SystemClock.elapsedRealtime(), dispatcher))
                .sendToTarget();
    }

    /**
     * Returns the package versionName. It falls back to "bnc_no_value" when the context is null,
     * the lookup throws, or the name is null or empty.
     */
    public String getAppVersion() {
        Context context = (Context) this.second;
        String version = "";
        if (context != null) {
            try {
                PackageManager packageManager = context.getPackageManager();
                String packageName = context.getPackageName();
                PackageInfo packageInfo = packageManager.getPackageInfo(packageName, 0);
                version = packageInfo.versionName;
            } catch (Exception ex) {
                DebugLog.logError("Caught Exception, error obtaining AppVersion " + ex.getMessage());
                version = "";
            }
        }
        if (TextUtils.isEmpty(version)) {
            version = "bnc_no_value";
        }
        return version;
    }

    /**
     * Creates the named marker in the locator's root directory. An existing file is left as it is,
     * because `createNewFile` only creates missing files. IO errors are logged, not thrown.
     */
    public void createMarkerFile() {
        String markerName = (String) this.first;
        try {
            DirectoryLocator locator = (DirectoryLocator) this.second;
            File file = new File((File) locator.rootDir, markerName);
            file.createNewFile();
        } catch (IOException e) {
            Log.e("FirebaseCrashlytics", "Error creating marker: " + markerName, e);
        }
    }
}
