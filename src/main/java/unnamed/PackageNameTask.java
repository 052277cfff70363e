/*
 * A Runnable that reports the app's package name, with a ReportConfig, through PackageReporter,
 * guarded by CrashShield. If PackageReporter is in CrashShield's disabled set, the run does
 * nothing. Any throwable raised while reporting goes to CrashShield.onFailure instead of escaping
 * run.
 */
package unnamed;

import android.content.Context;

public final class PackageNameTask implements Runnable {
    public final byte variant;
    public final ReportConfig config;
    public final Context context;

    public PackageNameTask(ReportConfig config, Context context, byte variant) {
        this.variant = variant;
        this.config = config;
        this.context = context;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.variant) {
            case 0:
                // The check happens on each run, not at construction, so it reflects the disabled
                // set at the moment the task executes.
                if (CrashShield.disabledClasses.contains(PackageReporter.class)) {
                    return;
                }
                try {
                    PackageReporter reporter = PackageReporter.INSTANCE;
                    String packageName = this.context.getPackageName();
                    reporter.report(this.config, packageName);
                    return;
                } catch (Throwable th) {
                    CrashShield.onFailure(PackageReporter.class, th);
                    return;
                }
            // Any variant other than 0 comes here, and this branch repeats case 0 step for step.
            default:
                if (CrashShield.disabledClasses.contains(PackageReporter.class)) {
                    return;
                }
                try {
                    PackageReporter reporter2 = PackageReporter.INSTANCE;
                    String packageName2 = this.context.getPackageName();
                    reporter2.report(this.config, packageName2);
                    return;
                } catch (Throwable th2) {
                    CrashShield.onFailure(PackageReporter.class, th2);
                    return;
                }
        }
    }
}
