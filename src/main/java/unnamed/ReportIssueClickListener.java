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

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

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
                ToolbarDefaults defaultConfig = ReportIssueActivity.defaultConfig;
                this$0.onBackPressed();
                return;
            default:
                jb5[] kPropertyArr = ReportIssueActivity.$$delegatedProperties;
                ViewProperty reportInputLayout$delegate = this$0.reporterInputLayout;
                ViewProperty areaInputLayout$delegate = this$0.areaInputLayout;
                ViewProperty summaryInput$delegate = this$0.summaryInputLayout;
                ViewProperty descriptionInput$delegate = this$0.descriptionInputLayout;
                ViewProperty summaryText$delegate = this$0.summaryInput;
                ViewProperty descriptionText$delegate = this$0.descriptionInput;
                ToolbarDefaults defaultConfig2 = ReportIssueActivity.defaultConfig;
                int i;
                // Validity flag i is only ever set to 1 here. Every later check can only clear it.
                // All checks still run, so each invalid field shows its error at once rather than
                // stopping at the first failure.
                if (gd9.B0(this$0.getReporterEmail())) {
                    ((TextInputLayout) reportInputLayout$delegate.getValue(this$0, kPropertyArr[0])).setError(this$0.getReasonRequired());
                    i = 0;
                } else if (nd9.f0(this$0.getReporterEmail(), "@company.example", true)
                        && Patterns.EMAIL_ADDRESS.matcher(this$0.getReporterEmail()).matches()) {
                    i = 1;
                } else {
                    TextInputLayout textInputLayout = (TextInputLayout) reportInputLayout$delegate.getValue(this$0, kPropertyArr[0]);
                    Object invoke = this$0.reporterEmailErrorText.getValue();
                    textInputLayout.setError((String) invoke);
                    i = 0;
                }
                // The area check looks only at selectedProject being set, not at any text, so an
                // area picker that never assigns a project always fails here.
                if (this$0.selectedProject == null) {
                    ((TextInputLayout) areaInputLayout$delegate.getValue(this$0, kPropertyArr[2])).setError(this$0.getReasonRequired());
                    i = 0;
                }
                // Each ViewProperty is read with its own entry of $$delegatedProperties: 0 for the
                // reporter layout, 2 for area, 5 and 6 for the summary layout and text, 7 and 8
                // for the description layout and text.
                CharSequence summaryValue = ((TextView) summaryText$delegate.getValue(this$0, kPropertyArr[6])).getText();
                if (gd9.B0(summaryValue)) {
                    ((TextInputLayout) summaryInput$delegate.getValue(this$0, kPropertyArr[5])).setError(this$0.getReasonRequired());
                    i = 0;
                }
                CharSequence descriptionValue = ((TextView) descriptionText$delegate.getValue(this$0, kPropertyArr[8])).getText();
                if (gd9.B0(descriptionValue)) {
                    ((TextInputLayout) descriptionInput$delegate.getValue(this$0, kPropertyArr[7])).setError(this$0.getReasonRequired());
                    i = 0;
                }
                if (i != 0) {
                    // The email is stored under pref_key_reporter_email only after every check
                    // passed, so a rejected address is never persisted.
                    AppPreferences.get().edit().putString("pref_key_reporter_email", this$0.getReporterEmail()).apply();
                    ProjectType projectType = this$0.selectedProject;
                    // The earlier area check already cleared the flag when selectedProject was
                    // null, so reaching this point normally means a project is set.
                    if (projectType != null) {
                        IssueTypeSelection issueType = this$0.selectedIssueType;
                        String summary = ((TextView) summaryText$delegate.getValue(this$0, kPropertyArr[6])).getText().toString();
                        String sourceUrl = this$0.getIntent().getStringExtra("extra_source_url");
                        // The description gets a trailing blank line. After the newline join at
                        // the end it is set apart from the metadata lines that follow.
                        String descriptionText = ((TextView) descriptionText$delegate.getValue(this$0, kPropertyArr[8])).getText() + "\n\n";
                        String reporterLine = TextUtil.concat("[Reporter Email]: ", this$0.getReporterEmail());
                        String uidLine = TextUtil.concat("[UID]: ", AppSessionManager.instance.getCurrentAccount().uid);
                        String deviceKind = AppSessionManager.instance.isLargeScreen() ? "tablet" : "phone";
                        String deviceTypeLine = TextJoinUtil.concat("[Device Type]: Android,", deviceKind, ",",
                                TextBuilderUtil.concat(Build.MANUFACTURER, ",", Build.MODEL));
                        // Release and API level are joined by a slash, for example "[OS Version]:
                        // 13/33".
                        String osVersionLine = "[OS Version]: ".concat(Build.VERSION.RELEASE + "/" + Build.VERSION.SDK_INT);
                        String appVersionLine = TextUtil.concat("[App Version]: ",
                                (String) AppSessionManager.instance.versionName.getValue());
                        // Four key/value pairs in a fixed order (cpus, mem, disk, cpufreq) that
                        // are joined with commas further down into the device stats text.
                        ia7[] stats = new ia7[4];
                        StatFs fileStats = new StatFs("/data");
                        long blockSize = fileStats.getBlockSizeLong();
                        long totalBytes = fileStats.getBlockCountLong() * blockSize;
                        // Used space is total minus free blocks, both scaled by block size. With
                        // 4096-byte blocks, 1,000,000 total and 250,000 free, that gives
                        // 4,096,000,000 total and 3,072,000,000 used.
                        long usedBytes = totalBytes - fileStats.getFreeBlocksLong() * blockSize;
                        Runtime runtime = Runtime.getRuntime();
                        Integer cpuCount = runtime.availableProcessors();
                        stats[0] = new ia7("cpus", cpuCount);
                        // Heap in use (allocated minus free) is shown against the runtime's
                        // maximum heap, as used/max.
                        String memory = TextBuilderUtil.concat(MathUtil.formatBytes(runtime.totalMemory() - runtime.freeMemory()), "/",
                                MathUtil.formatBytes(runtime.maxMemory()));
                        stats[1] = new ia7("mem", memory);
                        String disk = TextBuilderUtil.concat(MathUtil.formatBytes(usedBytes), "/", MathUtil.formatBytes(totalBytes));
                        stats[2] = new ia7("disk", disk);
                        // The three cpu0 cpufreq files are read in min, max, current order,
                        // matching the "cpufreq(min,max,cur)" key they are stored under.
                        String cpuFrequencies = p81.P0(w5a.X(new String[]{AppSessionManager.readFile("/sys/devices/system/cpu/cpu0/cpufreq/cpuinfo_min_freq"),
                                AppSessionManager.readFile("/sys/devices/system/cpu/cpu0/cpufreq/cpuinfo_max_freq"),
                                AppSessionManager.readFile("/sys/devices/system/cpu/cpu0/cpufreq/scaling_cur_freq")}), ",", null, null,
                                null, null, 62);
                        stats[3] = new ia7("cpufreq(min,max,cur)", cpuFrequencies);
                        String deviceStats = p81.P0((Iterable) b16.G(stats).entrySet(), ",", null, null, null,
                                new ErrorReporter((byte) 19), 30);
                        AppSessionManager appSessionManager = AppSessionManager.instance;
                        DisplayMetrics dm = appSessionManager.getResources().getDisplayMetrics();
                        // Physical size comes from pixels divided by the real per-axis dpi. For
                        // 1080x2340 at 420 dpi, that is about 2.57 by 5.57 inches, giving a
                        // diagonal of about 6.14.
                        float widthInches = dm.widthPixels / dm.xdpi;
                        float heightInches = dm.heightPixels / dm.ydpi;
                        float diagonal = (float) Math.sqrt(heightInches * heightInches + widthInches * widthInches);
                        // The low four bits of screenLayout are Android's screen-size class.
                        // Values 1 to 4 map to small, normal, large and xlarge, and anything else
                        // is printed as its number.
                        int screenSize = appSessionManager.getResources().getConfiguration().screenLayout & 0xf;
                        String screenSizeName = screenSize != 1
                                ? screenSize != 2
                                ? screenSize != 3
                                ? screenSize != 4 ? String.valueOf(appSessionManager.getResources().getConfiguration().screenLayout & 0xf) : "xlarge"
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
                        TextBuilderUtil.appendDimensions(widthPixels, heightPixels, "x", ",density=", builder);
                        // The stats pairs and the display description (size class, diagonal, pixel
                        // dimensions, density name, real dpi and scale factors) go into one
                        // comma-separated line.
                        String deviceDetailsLine = TextJoinUtil.concat("[Device Details]: ", deviceStats, ",",
                                builder.append(densityName).append(",").append(xdpi).append("x").append(ydpi)
                                .append(",densityDpi=").append(densityDpiValue).append(",density=").append(density)
                                .append(",scaledDensity=").append(scaledDensity).toString());
                        Configuration configuration = this$0.getResources().getConfiguration();
                        // Only the first locale of the activity's own configuration is reported.
                        Locale locale = configuration.getLocales().get(0);
                        String localeLine = "[Locale]: " + locale;
                        List other = null;
                        // The source URL, partner ID and feed ID lines are null when their data is
                        // absent, so the filter below drops them from the body.
                        String sourceUrlLine = sourceUrl != null ? "[Source URL]: ".concat(sourceUrl) : null;
                        Section section = this$0.currentSection;
                        String partnerId;
                        String partnerIdLine;
                        if (section != null && (partnerId = section.getPartnerId()) != null) {
                            partnerIdLine = "[Partner ID]: ".concat(partnerId);
                        } else {
                            partnerIdLine = null;
                        }
                        Section feedSection = this$0.currentSection;
                        String remoteId;
                        String feedIdLine;
                        // The feed ID is taken from the current section's remote id, and only when
                        // both exist.
                        if (feedSection != null && (remoteId = feedSection.sectionInfo.getRemoteid()) != null) {
                            feedIdLine = "[Feed ID]: ".concat(remoteId);
                        } else {
                            feedIdLine = null;
                        }
                        String[] lines = {descriptionText, reporterLine, uidLine, deviceTypeLine, osVersionLine, appVersionLine,
                                deviceDetailsLine, localeLine, sourceUrlLine, partnerIdLine, feedIdLine};
                        ArrayList presentLines = new ArrayList<>();
                        // Keep only the lines that have a value
                        p40.q0(lines, presentLines);
                        String sb2 = p81.P0(presentLines, "\n", null, null, null, null, 62);
                        // The project id is always sent. A component list is built only when the
                        // project has a component id, and is otherwise left null.
                        Field component1 = new Field(projectType.getProjectId());
                        String component2 = projectType.getComponentId();
                        List field = component2 != null ? w5a.W(new Field(component2)) : null;
                        // Only CLIENT projects get an extra label, "briefing" when logged out or
                        // "core" otherwise. For every other project type, other stays null.
                        switch (projectType) {
                            case CLIENT:
                                {
                                    AppSessionManager appSessionManager3 = AppSessionManager.instance;
                                    other = w5a.W(appSessionManager3.isLoggedOut() ? "briefing" : "core");
                                    break;
                                }
                            default:
                                break;
                        }
                        Field field2 = new Field(issueType.getId());
                        IssueFields fields = new IssueFields(component1, field, other, field2, summary, sb2, null, 64, null);
                        Issue issue = new Issue(fields);
                        // Submit the issue and hook up the callbacks for its result
                        a38 resultRef = new a38();
                        AppSessionManager appSessionManager4 = AppSessionManager.instance;
                        // The chain is built inside-out: the create request runs on IO, and
                        // resultRef is shared by the response handler and the completion action.
                        // The result is observed on the scheduler from ar.a(). Subscribe, complete
                        // and error hooks are then layered on in that order, and onDone is
                        // attached when subscribing.
                        bz6 request = RxExtensions.subscribeOnIo(((JiraClient) appSessionManager4.jiraClient.getValue()).getApi().createIssue(issue));
                        ViewProperty onResponse = new ViewProperty(resultRef, this$0, (byte) 23);
                        fy6 completable = new fy6(request, onResponse);
                        qg8 scheduler = ar.a();
                        ve1 observed = new ve1(completable, scheduler);
                        ActivityConsumer onSubscribe = new ActivityConsumer(this$0, (byte) 25);
                        kg6 consumer = um.f;
                        gg6 action = um.e;
                        ze1 withSubscribe = new ze1(observed, onSubscribe, consumer, action);
                        RefAction onComplete = new RefAction(resultRef, this$0, (byte) 17);
                        ze1 withComplete = new ze1(withSubscribe, consumer, consumer, onComplete);
                        ActivityErrorConsumer onError = new ActivityErrorConsumer(this$0, (byte) 28);
                        ne1 chain = new ze1(withComplete, consumer, onError, action);
                        ActivityAction onDone = new ActivityAction(this$0, (byte) 15);
                        xe1 observer = new xe1();
                        try {
                            // A NullPointerException from subscribing is rethrown as is. Any other
                            // Throwable is passed through RxErrors.toNullPointerException and
                            // thrown, so failures during subscription are not swallowed.
                            chain.b(new pe1(observer, onDone, (byte) 0));
                        } catch (NullPointerException ex) {
                            throw ex;
                        } catch (Throwable ex) {
                            throw RxErrors.toNullPointerException(ex, ex, "Actually not, but can't pass out an exception otherwise...", ex);
                        }
                    } else {
                        // Reached only when selectedProject is null after validation passed, and
                        // it raises an illegal-state error instead of sending a partial issue.
                        ConfigDispatcher.throwIllegalState("Required value was null.");
                    }
                }
                return;
        }
    }
}
