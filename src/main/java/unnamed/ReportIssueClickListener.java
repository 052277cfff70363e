/*
 * Handles the two buttons of the issue-report screen: one goes back, the other validates the form
 * and files an issue. On submit it checks the reporter email, the chosen area, the summary and the
 * description, and marks each bad field with an error. When all pass, it saves the email and
 * builds a plain-text body with device, app, locale and section details. It then wraps the
 * project, component, labels and issue type into an Issue and sends it through the Jira client.
 * The request runs on an IO scheduler, and its outcome is handed back to the activity through
 * callbacks that share one result holder.
 */
package unnamed;

import android.content.res.Configuration;
import android.os.Build;
import android.os.StatFs;
import android.util.DisplayMetrics;
import android.util.Patterns;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputLayout;

import flipboard.jira.ReportIssueActivity;
import flipboard.jira.model.Field;
import flipboard.jira.model.Issue;
import flipboard.jira.model.IssueFields;
import flipboard.jira.model.IssueResponse;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.CompletableSource;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import kotlin.Pair;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Ref;
import kotlin.text.StringsKt;

/**
 * One instance per button, with the behaviour picked by the byte given at construction, so a
 * single listener class serves both the back and submit actions of the same activity.
 */
public final class ReportIssueClickListener implements View.OnClickListener {
    /**
     * 0 means go back, and any other value means validate and submit.
     */
    public final byte action;
    public final ReportIssueActivity activity;

    public ReportIssueClickListener(ReportIssueActivity activity, byte b) {
        this.action = b;
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View it) {
        byte b = this.action;
        ReportIssueActivity this$0 = this.activity;
        switch (b) {
            case 0:
                this$0.onBackPressed();
                return;
            default:
                TextInputLayout reporterInputLayout = this$0.getReporterTextInputLayout();
                TextInputLayout areaInputLayout = this$0.getAreaTextInputLayout();
                TextInputLayout summaryInputLayout = this$0.getSummaryTextInputLayout();
                TextInputLayout descriptionInputLayout = this$0.getDescriptionTextInputLayout();
                TextView summaryTextView = this$0.getSummaryTextView();
                TextView descriptionTextView = this$0.getDescriptionTextView();
                int i;
                // Validity flag i is only ever set to 1 here. Every later check can only clear it.
                // All checks still run, so each invalid field shows its error at once rather than
                // stopping at the first failure.
                if (StringsKt.isBlank(this$0.getReporterEmail())) {
                    reporterInputLayout.setError(this$0.getReasonRequired());
                    i = 0;
                } else if (StringsKt.endsWith(this$0.getReporterEmail(), "@company.example", true)
                        && Patterns.EMAIL_ADDRESS.matcher(this$0.getReporterEmail()).matches()) {
                    i = 1;
                } else {
                    reporterInputLayout.setError(this$0.getReporterEmailError());
                    i = 0;
                }
                // The area check looks only at selectedProject being set, not at any text, so an
                // area picker that never assigns a project always fails here.
                if (this$0.getSelectedProject() == null) {
                    areaInputLayout.setError(this$0.getReasonRequired());
                    i = 0;
                }
                CharSequence summaryValue = summaryTextView.getText();
                if (StringsKt.isBlank(summaryValue)) {
                    summaryInputLayout.setError(this$0.getReasonRequired());
                    i = 0;
                }
                CharSequence descriptionValue = descriptionTextView.getText();
                if (StringsKt.isBlank(descriptionValue)) {
                    descriptionInputLayout.setError(this$0.getReasonRequired());
                    i = 0;
                }
                if (i != 0) {
                    // The email is stored under pref_key_reporter_email only after every check
                    // passed, so a rejected address is never persisted.
                    AppPreferences.get().edit().putString("pref_key_reporter_email", this$0.getReporterEmail()).apply();
                    ProjectType projectType = this$0.getSelectedProject();
                    // The earlier area check already cleared the flag when selectedProject was
                    // null, so reaching this point normally means a project is set.
                    if (projectType != null) {
                        IssueTypeSelection issueType = this$0.issueType;
                        String summary = summaryTextView.getText().toString();
                        String sourceUrl = this$0.getIntent().getStringExtra("extra_source_url");
                        // The description gets a trailing blank line. After the newline join at
                        // the end it is set apart from the metadata lines that follow.
                        String descriptionText = descriptionTextView.getText() + "\n\n";
                        String reporterLine = "[Reporter Email]: " + this$0.getReporterEmail();
                        String uidLine = "[UID]: " + AppSessionManager.instance.getCurrentAccount().userId;
                        String deviceKind = AppSessionManager.instance.isLargeScreen() ? "tablet" : "phone";
                        String deviceTypeLine = "[Device Type]: Android," + deviceKind + "," + Build.MANUFACTURER + "," + Build.MODEL;
                        // Release and API level are joined by a slash, for example "[OS Version]:
                        // 13/33".
                        String osVersionLine = "[OS Version]: ".concat(Build.VERSION.RELEASE + "/" + Build.VERSION.SDK_INT);
                        String appVersionLine = "[App Version]: " + AppSessionManager.instance.versionName.getValue();
                        // Four key/value pairs in a fixed order (cpus, mem, disk, cpufreq) that
                        // are joined with commas further down into the device stats text.
                        Pair<String, Object>[] stats = new Pair[4];
                        StatFs fileStats = new StatFs("/data");
                        long blockSize = fileStats.getBlockSizeLong();
                        long totalBytes = fileStats.getBlockCountLong() * blockSize;
                        // Used space is total minus free blocks, both scaled by block size. With
                        // 4096-byte blocks, 1,000,000 total and 250,000 free, that gives
                        // 4,096,000,000 total and 3,072,000,000 used.
                        long usedBytes = totalBytes - fileStats.getFreeBlocksLong() * blockSize;
                        Runtime runtime = Runtime.getRuntime();
                        Integer cpuCount = runtime.availableProcessors();
                        stats[0] = new Pair("cpus", cpuCount);
                        // Heap in use (allocated minus free) is shown against the runtime's
                        // maximum heap, as used/max.
                        String memory = CommonUtils.formatFileSize(runtime.totalMemory() - runtime.freeMemory()) + "/"
                                + CommonUtils.formatFileSize(runtime.maxMemory());
                        stats[1] = new Pair("mem", memory);
                        String disk = CommonUtils.formatFileSize(usedBytes) + "/" + CommonUtils.formatFileSize(totalBytes);
                        stats[2] = new Pair("disk", disk);
                        // The three cpu0 cpufreq files are read in min, max, current order,
                        // matching the "cpufreq(min,max,cur)" key they are stored under.
                        String cpuFrequencies = CollectionsKt.joinToString(CollectionsKt.listOf(AppSessionManager.readFirstLine("/sys/devices/system/cpu/cpu0/cpufreq/cpuinfo_min_freq"),
                                AppSessionManager.readFirstLine("/sys/devices/system/cpu/cpu0/cpufreq/cpuinfo_max_freq"),
                                AppSessionManager.readFirstLine("/sys/devices/system/cpu/cpu0/cpufreq/scaling_cur_freq")), ",", "", "",
                                -1, "...", null);
                        stats[3] = new Pair("cpufreq(min,max,cur)", cpuFrequencies);
                        String deviceStats = CollectionsKt.joinToString(MapsKt.mapOf(stats).entrySet(), ",", "", "", -1, "...",
                                entry -> entry.getKey() + "=" + entry.getValue());
                        AppSessionManager appSessionManager = AppSessionManager.instance;
                        DisplayMetrics dm = appSessionManager.appContext.getResources().getDisplayMetrics();
                        // Physical size comes from pixels divided by the real per-axis dpi. For
                        // 1080x2340 at 420 dpi, that is about 2.57 by 5.57 inches, giving a
                        // diagonal of about 6.14.
                        float widthInches = dm.widthPixels / dm.xdpi;
                        float heightInches = dm.heightPixels / dm.ydpi;
                        float diagonal = (float) Math.sqrt(heightInches * heightInches + widthInches * widthInches);
                        // The low four bits of screenLayout are Android's screen-size class.
                        // Values 1 to 4 map to small, normal, large and xlarge, and anything else
                        // is printed as its number.
                        int screenSize = appSessionManager.appContext.getResources().getConfiguration().screenLayout & 0xf;
                        String screenSizeName = screenSize != 1
                                ? screenSize != 2
                                ? screenSize != 3
                                ? screenSize != 4 ? String.valueOf(appSessionManager.appContext.getResources().getConfiguration().screenLayout & 0xf) : "xlarge"
                                : "large" : "normal" : "small";
                        int densityDpi = dm.densityDpi;
                        // Known density buckets 120, 160, 213, 240 and 320 get names. Others, such
                        // as 480, fall through to the numeric value, "480".
                        String densityName = densityDpi != 120
                                ? densityDpi != 160
                                ? densityDpi != 213
                                ? densityDpi != 240 ? densityDpi != 320 ? String.valueOf(densityDpi) : "xhigh"
                                : "high" : "tv" : "medium" : "low";
                        int widthPixels = dm.widthPixels;
                        int heightPixels = dm.heightPixels;
                        float xdpi = dm.xdpi;
                        float ydpi = dm.ydpi;
                        int densityDpiValue = dm.densityDpi;
                        float density = dm.density;
                        float scaledDensity = dm.scaledDensity;
                        StringBuilder builder = new StringBuilder("size=");
                        builder.append(screenSizeName);
                        builder.append(",");
                        builder.append(diagonal);
                        builder.append(",");
                        builder.append(widthPixels).append("x").append(heightPixels).append(",density=");
                        // The stats pairs and the display description (size class, diagonal, pixel
                        // dimensions, density name, real dpi and scale factors) go into one
                        // comma-separated line.
                        String deviceDetailsLine = "[Device Details]: " + deviceStats + "," +
                                builder.append(densityName).append(",").append(xdpi).append("x").append(ydpi)
                                .append(",densityDpi=").append(densityDpiValue).append(",density=").append(density)
                                .append(",scaledDensity=").append(scaledDensity).toString();
                        Configuration configuration = this$0.getResources().getConfiguration();
                        // Only the first locale of the activity's own configuration is reported.
                        Locale locale = configuration.getLocales().get(0);
                        String localeLine = "[Locale]: " + locale;
                        List labels = null;
                        // The source URL, partner ID and feed ID lines are null when their data is
                        // absent, so the filter below drops them from the body.
                        String sourceUrlLine = sourceUrl != null ? "[Source URL]: ".concat(sourceUrl) : null;
                        Section section = this$0.getSection();
                        String partnerId;
                        String partnerIdLine;
                        if (section != null && (partnerId = section.getPartnerId()) != null) {
                            partnerIdLine = "[Partner ID]: ".concat(partnerId);
                        } else {
                            partnerIdLine = null;
                        }
                        Section feedSection = this$0.getSection();
                        String remoteId;
                        String feedIdLine;
                        // The feed ID is taken from the current section's remote id, and only when
                        // both exist.
                        if (feedSection != null && (remoteId = feedSection.toc.getRemoteid()) != null) {
                            feedIdLine = "[Feed ID]: ".concat(remoteId);
                        } else {
                            feedIdLine = null;
                        }
                        String[] lines = {descriptionText, reporterLine, uidLine, deviceTypeLine, osVersionLine, appVersionLine,
                                deviceDetailsLine, localeLine, sourceUrlLine, partnerIdLine, feedIdLine};
                        ArrayList presentLines = new ArrayList<>();
                        // Keep only the lines that have a value
                        ArraysKt.filterNotNullTo(lines, presentLines);
                        String description = CollectionsKt.joinToString(presentLines, "\n", "", "", -1, "...", null);
                        // The project id is always sent. A component list is built only when the
                        // project has a component id, and is otherwise left null.
                        Field projectField = new Field(projectType.getProjectId());
                        String componentId = projectType.getComponentId();
                        List componentFields = componentId != null ? CollectionsKt.listOf(new Field(componentId)) : null;
                        // Only CLIENT projects get an extra label, "briefing" when logged out or
                        // "core" otherwise. For every other project type, labels stays null.
                        switch (projectType) {
                            case CLIENT:
                                {
                                    AppSessionManager appSessionManager3 = AppSessionManager.instance;
                                    labels = CollectionsKt.listOf(appSessionManager3.isLoggedOut() ? "briefing" : "core");
                                    break;
                                }
                            default:
                                break;
                        }
                        Field issueTypeField = new Field(issueType.getId());
                        IssueFields fields = new IssueFields(projectField, componentFields, labels, issueTypeField, summary, description, null);
                        Issue issue = new Issue(fields);
                        // Submit the issue and hook up the callbacks for its result
                        Ref.ObjectRef resultRef = new Ref.ObjectRef();
                        AppSessionManager appSessionManager4 = AppSessionManager.instance;
                        // The create request runs on IO, and resultRef is shared by the response
                        // handler and the completion action. The result is observed on the main
                        // thread. Subscribe, complete and error hooks are then layered on in that
                        // order, and onDone runs when the chain ends either way.
                        Observable<IssueResponse> request = ((JiraClient) appSessionManager4.jiraClient.getValue()).getApi().createIssue(issue)
                                .subscribeOn(Schedulers.io());
                        DispatchHolder onResponse = new DispatchHolder(resultRef, this$0, (byte) 23);
                        MultiTypeDispatcher onSubscribe = new MultiTypeDispatcher(this$0, (byte) 25);
                        RefAction onComplete = new RefAction(resultRef, this$0, (byte) 17);
                        ActivityErrorConsumer onError = new ActivityErrorConsumer(this$0, (byte) 28);
                        ActivityAction onDone = new ActivityAction(this$0, (byte) 15);
                        request.flatMapCompletable(response -> (CompletableSource) onResponse.apply(response))
                                .observeOn(AndroidSchedulers.mainThread())
                                .doOnSubscribe(disposable -> onSubscribe.accept(disposable))
                                .doOnComplete(onComplete)
                                .doOnError(onError)
                                .doFinally(onDone)
                                .onErrorComplete()
                                .subscribe();
                    } else {
                        // Reached only when selectedProject is null after validation passed, and
                        // it raises an illegal-state error instead of sending a partial issue.
                        throw new IllegalStateException("Required value was null.");
                    }
                }
                return;
        }
    }
}
