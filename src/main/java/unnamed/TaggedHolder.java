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
import android.app.Activity;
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
        implements ThrowingConsumer, io.reactivex.rxjava3.functions.Function {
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

    // Returns null when the lock file cannot be opened or locked.

    @Override
    public void accept(Object t) {
        // Kinds handled: 13 a guide response, 14 a profile update failure, and 20 a list of
        // location links. `default` handles a board-creation error for
        // the home carousel.
        byte b = this.kind;
        switch (b) {
            case 2: {
                Magazine magazine = (Magazine) t;
                magazine.getClass();
                CreateCustomMagazineActivity activity = (CreateCustomMagazineActivity) first;

                // For group magazines, an existing local section with the remote id is reused, or
                // a new one is built from the magazine. The update event is posted only when
                // `rootTopicId` is set and not blank.
                if (activity.getMode() instanceof GroupModeType) {
                    AppSessionManager appSessionManager = AppSessionManager.instance;
                    appSessionManager.getClass();
                    UserSession account = appSessionManager.getCurrentAccount();
                    Section section = account.findSectionByRemoteId(magazine.remoteid);
                    if (section == null) {
                        section = new Section(!magazine.isMagazineVisible(), magazine.remoteid, magazine.feedType, magazine.title, magazine.service, magazine.imageURL);
                    }
                    String rootTopicId = activity.rootTopicId;
                    if (rootTopicId != null && !kotlin.text.StringsKt.isBlank(rootTopicId)) {
                        UserSession.eventBus.subject.onNext(new ItemUpdateEvent(account, section, rootTopicId, activity.getTitleView().getText().toString()));
                    }
                }

                String description = magazine.description;
                // Null when the magazine has no description; otherwise its character count, so
                // "Hi" gives 2.
                Integer descriptionLength = description != null ? Integer.valueOf(description.length()) : null;
                MagazineSectionActions.submitMagazineVisibilityEvent((MagazineVisibility) this.second, 1, activity.navFrom,
                        descriptionLength, magazine.remoteid, magazine.title);
                Intent intent = new Intent();
                intent.putExtra("magazine_id", magazine.remoteid);
                intent.putExtra("add_to_home", activity.addToHome);
                if (activity.getMode() instanceof GroupModeType) {
                    intent.putExtra("magazine_was_group", true);
                }
                // The result always carries the id and the add-to-home
                // flag, and carries "magazine_was_group" only for group magazines.
                activity.setResult(Activity.RESULT_OK, intent);
                activity.finish();
                break;
            }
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
                    errorAlert.setTitleRes(R.string.compose_upload_failed_title);
                    errorAlert.setMessage(R.string.please_try_again_later);
                    errorAlert.show(activity, "error_creating_board");
                    throwable.printStackTrace();
                }
                break;
            }
            case 13: {
                GuideResponse response = (GuideResponse) t;
                response.getClass();
                ConfigContentGuide configContentGuide;
                configContentGuide = response.contentGuide;
                DiscoveryTabController controller = (DiscoveryTabController) first;
                MultiTypeFeedAdapter adapter = controller.getPagerAdapter();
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
                    } else if (!folder.isGroup("simplifiedui") && folder.sections != null && !folder.sections.isEmpty()) {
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
                String pendingItemId = controller.getPendingItemId();
                if (pendingItemId != null) {
                    controller.showExploreItem(pendingItemId);
                }
                controller.setPendingItemId(null);
                break;
            }
            // Here `t` is the failure. The loading dialog in `second` is dismissed only while the
            // activity is resumed, and an exception from `dismiss` is logged, not rethrown.
            case 14: {
                ((Throwable) t).getClass();
                EditProfileActivity profileActivity = (EditProfileActivity) first;
                Dialog dialog1 = (LoadingDialog) this.second;
                if (profileActivity.isResumed) {
                    try {
                        dialog1.dismiss();
                    } catch (Exception e) {
                        FlipLogger.MAIN.error("%-E", e);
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
                ToastUtils.showError(profileActivity, message);
                break;
            }
            case 20: {
                List list = (List) t;
                list.getClass();
                FlipboardLocalTvActivity activity = (FlipboardLocalTvActivity) first;
                Spinner locationSpinner = activity.getSpinner();
                activity.getLoadingView().setVisibility(View.GONE);
                int savedSelectionPosition;
                // The saved position is used if it is 0 or more, else the default position if it
                // is 0 or more, else 0. For example, saved -1 and default 3 give 3.
                savedSelectionPosition = LocationPrefs.getSavedPosition() > -1 ? LocationPrefs.getSavedPosition() : LocationPrefs.defaultPosition > -1 ? LocationPrefs.defaultPosition : 0;
                List arrayList = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(list, 10));
                for (Object item : list) {
                    // Titles are added in list order, so a spinner position equals the index of
                    // its link in `list`; `getOrNull` below relies on that same index.
                    arrayList.add(((ValidSectionLink) item).title);
                }
                ArrayAdapter adapter = new ArrayAdapter<>(activity, R.layout.tv_location_spinner_item, arrayList);
                adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                                locationSpinner.setAdapter(adapter);
                locationSpinner.setSelection(savedSelectionPosition);
                locationSpinner.setOnItemSelectedListener(new LocalTvSpinnerListener(savedSelectionPosition, activity));
                activity.getLocationSelectorContainer().setVisibility(View.VISIBLE);
                ValidSectionLink sectionLink = (ValidSectionLink) kotlin.collections.CollectionsKt.getOrNull(list, savedSelectionPosition);
                // When no link is found at the selected position, the spinner is shown but no
                // section, follow button or presenter is set up.
                if (sectionLink != null) {
                    AppSessionManager sessionManager = AppSessionManager.instance;
                    sessionManager.getClass();
                    UserSession account = sessionManager.getCurrentAccount();

                    Section section = account.getOrCreateSection(sectionLink.remoteId, null, sectionLink.title, sectionLink.service, null);
                    FollowButton followButton = activity.getFollowButton();
                    followButton.setSection(section);
                    followButton.centerFollowingButton();
                    followButton.setFrom("flipboard_tv_home");
                    SectionState sectionState = activity.getViewModel();
                    // The new presenter is restored from the Bundle kept in `second`, then its
                    // content view is attached to the main view.
                    SectionListState presenter = new SectionListState(activity, sectionState, section, "flipboard_tv_home", false, false);
                    presenter.onCreate((Bundle) second);
                    activity.getContentView().addView(presenter.getContentView());
                    // A deferred resume is applied once: `onHidden(true, true)` runs and the flag
                    // is cleared so it is not applied again.
                    if (activity.getPendingResume()) {
                        activity.setPendingResume(false);
                        presenter.onHidden(true, true);
                    }
                    // The activity keeps the presenter and the section it was built for, for later
                    // use.
                    activity.setPresenter(presenter);
                    activity.setSectionMetadata(section);
                }
                break;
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
                    okhttp3.ResponseBody imageResponse = (okhttp3.ResponseBody) t;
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
                            values.put("mime_type", String.valueOf(imageResponse.contentType()));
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
                                    okio.BufferedSource upstreamSource = imageResponse.source();
                                    okio.Sink sink = okio.Okio.sink(outputStream);
                                    upstreamSource.readAll(sink);
                                } catch (Throwable ex) {
                                    // The stream is closed with the pending exception attached,
                                    // then that same exception is rethrown.
                                    kotlin.io.CloseableKt.closeFinally(outputStream, ex);
                                    throw ex;
                                }

                                outputStream.close();
                                if (sdk >= 29) {
                                    values.clear();
                                    values.put("is_pending", 0);
                                    resolver.update(newImageUri, values, null, null);
                                }
                                FlipLogger logger = ImageSaving.saveImageTag;
                                if (logger.enabled) {
                                    String message = logger == FlipLogger.MAIN ? "" + FlipLogger.LOG_TAG + "" : "" + FlipLogger.LOG_TAG + ": " + logger.name;
                                    Log.i(message, "Image saved to " + newImageUri);
                                }
                            }
                        } catch (IOException ex) {
                            if (newImageUri != null) {
                                AppSessionManager.instance.appContext.getContentResolver().delete(newImageUri, null, null);
                            }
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
                    EventBus eventBus = UserSession.eventBus;
                    AppSessionManager manager = AppSessionManager.instance;
                    manager.getClass();
                    UserSession account = manager.getCurrentAccount();
                    TocSection tocSection = result.toc;
                    eventBus.subject.onNext(new BoardCreatedEvent(account, tocSection.getRemoteid()));
                    MagazineSectionActions.submitSectionUsageEvent(
                            "topical_board", 1, "home_carousel", tocSection
                    );
                    HomeRequests.addSection(result, "board_creation").subscribe(new EmptyObserver((byte) 0));
                    return ContributorHelper.inviteContributor(result, (Section) this.first, (String) this.second);
                }
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
