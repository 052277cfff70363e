/*
 * Runs one of several first-launch steps on an activity, chosen by the kind byte given to the
 * constructor. Kinds 0 and 1 dismiss the progress dialog and kind 3 finishes the activity. Kind 2
 * shows a throttled incompatible-device warning, and kind 4 returns an ActivityLauncher instead of
 * the unit value. Any other kind builds the account's initial sections from pending ids and the
 * first-launch config, adds and persists them, marks all of them as holding custom items, and
 * refreshes the cover story plus the first two sections.
 */
package unnamed;

import android.content.SharedPreferences;

import flipboard.activities.FlipboardActivity;
import flipboard.app.R;
import flipboard.model.ConfigFirstLaunch;
import flipboard.model.FirstRunSection;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.CopyOnWriteArrayList;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;

public final class FirstLaunchAction implements Action {
    public final byte kind;
    public final FlipboardActivity activity;

    public FirstLaunchAction(FlipboardActivity baseActivity, byte discriminator) {
        this.kind = discriminator;
        this.activity = baseActivity;
    }

    @Override
    public final Object invoke() {
        byte kind = this.kind;
        Unit unit = Unit.INSTANCE;
        FlipboardActivity baseActivity = this.activity;
        switch (kind) {
            case 0:
                baseActivity.dismissProgressDialog();
                return unit;
            case 1:
                baseActivity.dismissProgressDialog();
                return unit;
            case 2:
                // When the activity is not resumed, no dialog is shown and the firstRunShown flag
                // is cleared instead.
                if (!baseActivity.isResumed) {
                    FirstLaunchUtils.firstRunShown = false;
                } else {
                    if (!AppSessionManager.instance.isDeviceCapable) {
                        long currentTimeMillis = System.currentTimeMillis();
                        long lastCompatWarning = AppPreferences.get().getLong("warned_compat", 0L);
                        // The warning needs 604800000 ms (7 days) since the last compat warning
                        // and 86400000 ms (1 day) since any warning. A stored 0 means never
                        // warned. For example, a compat warning 8 days ago passes the first check,
                        // but any warning 12 hours ago blocks the second.
                        if (lastCompatWarning <= 0 || currentTimeMillis >= lastCompatWarning + 604800000) {
                            long lastWarning = AppPreferences.get().getLong("warned_last", 0L);
                            if (lastWarning <= 0 || currentTimeMillis >= lastWarning + 86400000) {
                                SharedPreferences.Editor edit = AppPreferences.get().edit();
                                edit.putLong("warned_last", currentTimeMillis);
                                // Both timestamps are written before the dialog shows, so both
                                // windows restart even if the dialog is dismissed at once.
                                edit.putLong("warned_compat", currentTimeMillis);
                                edit.apply();
                                AlertDialogBuilder alertDialogBuilder = new AlertDialogBuilder();
                                alertDialogBuilder.setPositiveButtonRes(R.string.ok_button);
                                alertDialogBuilder.setMessageRes(R.string.incompatible_device);
                                alertDialogBuilder.show(baseActivity.getSupportFragmentManager(), "incompatible");
                            }
                        }
                    }
                }
                return unit;
            case 3:
                baseActivity.finish();
                return unit;
            case 4:
                return new ActivityLauncher(baseActivity);
            default:
                ConfigFirstLaunch firstLaunchConfig = AppSessionManager.getFirstLaunchConfig();
                AppSessionManager instance = AppSessionManager.instance;
                HashSet hashSet = instance.pendingItemIds;
                AppSessionManager.markFirstLaunchDone();
                ArrayList arrayList = new ArrayList(hashSet);
                // Topic-picker sections are used only on small screens when the config provides
                // them. Otherwise DefaultSections is used, and a null config leads to an empty
                // list.
                List list3 = (AppSessionManager.instance.isLargeScreen() || (firstLaunchConfig != null ? firstLaunchConfig.TopicPickerDefaultSections : null) == null) ? firstLaunchConfig != null ? firstLaunchConfig.DefaultSections : null : firstLaunchConfig.TopicPickerDefaultSections;
                if (list3 == null) {
                    list3 = Collections.emptyList();
                }
                // Sections backed by a config service are placed from the third position on.
                int i = 2;
                for (FirstRunSection firstRunSection : (List<FirstRunSection>) list3) {
                    if (AppSessionManager.hasConfigService(firstRunSection.remoteid)) {
                        // The index is clamped to the list size so add never throws. With one
                        // pending item, the first config-service section goes at index 1 and the
                        // next at index 2.
                        arrayList.add(i <= arrayList.size() ? i : arrayList.size(), firstRunSection);
                        i++;
                    } else {
                        arrayList.add(firstRunSection);
                    }
                }
                ArrayList arrayList2 = new ArrayList();
                for (Object next : arrayList) {
                    FirstRunSection firstRunSection2 = (FirstRunSection) next;
                    // Keeps only sections without a config service.
                    if (!AppSessionManager.hasConfigService(firstRunSection2.remoteid)) {
                        arrayList2.add(next);
                    }
                }
                ArrayList arrayList3 = new ArrayList(CollectionSizeKt.sizeOrDefault(arrayList2, 10));
                for (FirstRunSection firstRunSection3 : (ArrayList<FirstRunSection>) arrayList2) {
                    // requireNonNull throws NullPointerException for a null section or a null
                    // title, which aborts the whole setup.
                    arrayList3.add(new Section(Objects.requireNonNull(firstRunSection3), Objects.requireNonNull(firstRunSection3.title)));
                }
                Iterator it = arrayList3.iterator();
                int index = 0;
                while (it.hasNext()) {
                    Object next2 = it.next();
                    int nextIndex = index + 1;
                    Section sectionState3 = (Section) next2;
                    // isLast is true only for the final section, so addSection is told which call
                    // closes the batch.
                    boolean isLast = index == arrayList3.size() - 1;
                    AppSessionManager.instance.getCurrentAccount().addSection(sectionState3, -1, true, true, isLast, "firstlaunch", null, null, true);
                    index = nextIndex;
                }
                CopyOnWriteArrayList copyOnWriteArrayList = AppSessionManager.instance.getCurrentAccount().sections;
                Iterator it2 = copyOnWriteArrayList.iterator();
                while (it2.hasNext()) {
                    ((Section) it2.next()).hasCustomItems = true;
                }
                UserSession currentAccount = AppSessionManager.instance.getCurrentAccount();
                currentAccount.lastRefreshTime = System.currentTimeMillis();
                // Records the sync time and then saves the user state through the repository's
                // userstate database task.
                currentAccount.sessionManager.runInDatabase("userstate", true, new UserStateDbTask(currentAccount, (byte) 1));
                // Only the cover story and the first two sections are refreshed now; the remote
                // ids of all sections are passed alongside.
                ArrayList arrayList4 = new ArrayList(3);
                arrayList4.add(AppSessionManager.instance.getCurrentAccount().coverStorySection);
                CollectionsKt.addAll(arrayList4, CollectionsKt.take(copyOnWriteArrayList, 2));
                ArrayList arrayList5 = new ArrayList(CollectionSizeKt.sizeOrDefault(copyOnWriteArrayList, 10));
                Iterator it3 = copyOnWriteArrayList.iterator();
                while (it3.hasNext()) {
                    arrayList5.add(((Section) it3.next()).toc.getRemoteid());
                }
                RefreshCallback refreshCallback = new RefreshCallback(baseActivity);
                FeedSectionUpdater.refreshSections(arrayList4, true, false, -1, arrayList5, java.util.Collections.emptyMap(), refreshCallback);
                return unit;
        }
    }
}
