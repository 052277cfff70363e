/*
 * Library code that the original build merged into ConfigHelper: the Facebook SDK's crash shield
 * and instrumentation switches, Firebase Installations/Sessions registrars and task continuations,
 * Remote Config's fetch completion, media3's extractor factory and version checks, an exit-info
 * reader, a bitmap transform and a label extractor. Left out of the build: it needs those
 * libraries' internals and nothing compiled in the app calls these members. They stand here
 * verbatim, as they stood in ConfigHelper, but for the constructor's name.
 */
package unnamed;

import android.app.ApplicationExitInfo;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.os.Bundle;
import android.util.Log;
import androidx.preference.Preference;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseCommonRegistrar;
import com.google.firebase.installations.FirebaseInstallationsRegistrar;
import com.google.firebase.sessions.FirebaseSessionsRegistrar;
import flipboard.model.ConfigContentGuide;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import static unnamed.ConfigHelper.throwIOException;

/**
 * One object serves as the callback for many library interfaces at once. Methods that have more
 * than one body pick it by switching on variant; the rest ignore it.
 */
final class ConfigHelperLibraryKinds implements OnCompleteListener, OnFailureListener,
        ComponentCreator, Serializable2, SuccessContinuation, ExtractorsProvider, BitmapTransform, Continuation,
        VersionExtractor, Sink, com.facebook.internal.q {
    /**
     * Read by create, c, evaluate and createExtractors to choose a branch. It is final, so each
     * instance keeps the one branch set by its constructor.
     */
    public final byte variant;
    /**
     * Ignores its argument and sets variant 15, which falls to the default branch of every switch
     * below.
     */
    public ConfigHelperLibraryKinds(ValueHolder2 values2){ this.variant = 0xf;}

    /**
     * Pairs a content guide with its block list; either argument null throws NullPointerException.
     */
    @Override
    public Object apply(Object o, Object o2) {
        // The casts come before the null checks, so a wrong type fails with ClassCastException
        // first. A null passes the cast and is then rejected by requireNonNull.
        ConfigContentGuide contentGuide = (ConfigContentGuide) o;
        List blocks = (List) o2;
        Objects.requireNonNull(contentGuide);
        Objects.requireNonNull(blocks);
        return new OverrideGroup(contentGuide, blocks);
    }

    @Override
    public Object create(ValueHolder2 valueHolder) {
        // Variants 3 and 7 pick two specific registrar factories; any other value, including 15,
        // falls through to FirebaseSessionsRegistrar.a. The component is returned as built.
        switch (variant) {
            case 3: return FirebaseInstallationsRegistrar.a(valueHolder);
            case 7: return FirebaseSessionsRegistrar.b(valueHolder);
            default:
                return FirebaseSessionsRegistrar.a(valueHolder);
        }
    }

    @Override
    public Task then(Object o) {
        FetchResult result = (FetchResult) o;
        // The argument is only cast, so anything but a FetchResult throws ClassCastException.
        // Otherwise the result is an already-completed task holding null, whatever the fetch
        // contained.
        return Tasks.forResult(null);
    }

    @Override
    public String extract(Context context) {
        PackageManager packageManager = context.getPackageManager();
        String packageName = context.getPackageName();
        // Asks the package manager who installed this app's own package. When it reports no
        // installer (null), "" is returned without calling the registrar helper.
        String installerPackageName = packageManager.getInstallerPackageName(packageName);
        if(null != installerPackageName)
            return FirebaseCommonRegistrar.a(installerPackageName);
        else
            return "";
    }

    @Override
    public void onComplete(Task task) {
        // Touching the task first makes a null argument fail with NullPointerException before
        // isSuccessful is read.
        task.getClass();
        if (!task.isSuccessful())
        {
            return;
        }
        else
        {
            // Both store tasks are taken from the shared TokenCheckTask instance and written into
            // the array in the same statements that name them. ActionHandler receives them
            // individually as well as through the combined wait.
            Task[] tasks = new Task[2];
            final TokenCheckTask tokenCheck = TokenCheckTask.getInstance();
            Task primaryTask = tasks[0] = tokenCheck.primaryStore.get();
            Task secondaryTask = tasks[1] = tokenCheck.secondaryStore.get();
            // whenAllComplete waits until both tasks finish, whether they succeed or fail. Only
            // then does ActionHandler run, on the singleton's executor. The returned task is not
            // kept.
            Tasks.whenAllComplete(tasks).continueWithTask(
                    tokenCheck.executor,
                    new ActionHandler(tokenCheck, primaryTask, secondaryTask, (byte) 11)
            );
        }
    }

    @Override
    public void c(boolean enabled)
    {
        // In every branch a false argument does nothing, so only enabling has any effect.
        switch(variant)
        {
            case 25:
            {
                if (enabled) {
                    // The lock makes the null check and the assignment of instance one step, so
                    // two concurrent calls cannot both install a handler.
                    synchronized (CrashShieldHandler.lock) {
                        com.facebook.b0 sdk = com.facebook.b0.a;
                        if (com.facebook.r0.c()) {
                            SdkLogger.flushLogs();
                        }
                        // CrashShieldHandler is installed once, built with the previous default
                        // handler; later calls only log a warning.
                        if (CrashShieldHandler.instance != null) {
                            Log.w("cu1", "Already enabled!");
                        } else {
                            final Thread.UncaughtExceptionHandler defaultUncaughtExceptionHandler = Thread.getDefaultUncaughtExceptionHandler();
                            CrashShieldHandler.instance = new CrashShieldHandler(defaultUncaughtExceptionHandler);
                            // From here on, uncaught exceptions on threads without their own
                            // handler reach CrashShieldHandler. It was given the previous default
                            // handler when it was built.
                            Thread.setDefaultUncaughtExceptionHandler(CrashShieldHandler.instance);
                        }
                    }
                    if (com.facebook.internal.w.b(com.facebook.internal.t.CrashShield)) {
                        CrashShieldFlags.enabled = true;
                        if (com.facebook.r0.c()) {
                            final boolean restricted = com.facebook.internal.p0.v();
                            if (!restricted) {
                                final File crashDir = FlowUtils.getCrashDir();
                                // A null crash directory and a failed listFiles both yield an
                                // empty array, so no requests are built.
                                final File[] listFiles = (crashDir == null) ? new File[0] : crashDir.listFiles(new CrashFileFilter((byte) 9));
                                File[] array;
                                if (listFiles == null) {
                                    array = new File[0];
                                } else {
                                    array = listFiles;
                                }
                                ArrayList<Object> list = new ArrayList<Object>();
                                final int length = array.length;
                                for (int i = 0; i < length; ++i) {
                                    // Every file that passes filter 9 is parsed, but only reports
                                    // that pass isValid become requests.
                                    final CrashShieldReport report = VectorFactory.parseCrashFile(array[i]);
                                    // Only valid reports become requests. A JSONException skips
                                    // that one report and the loop continues.
                                    if (report.isValid()) {
                                        final JSONObject jsonObject = new JSONObject();
                                        try {
                                            jsonObject.put("crash_shield", (Object) report.toString());
                                            final String requestTag = com.facebook.j0.j_2;
                                            // Each request gets the path built by formatting
                                            // b0.b() into "%s/instruments" and a body of
                                            // {"crash_shield": report text}. The CallbackHandler
                                            // keeps the report it belongs to.
                                            list.add(com.facebook.appevents.m.o(null,
                                                    String.format("%s/instruments", Arrays.copyOf(new Object[]{com.facebook.b0.b()}, 1)),
                                                    jsonObject, new CallbackHandler(report, (byte) 1)));
                                        } catch (JSONException ex) {}
                                    }
                                }
                                // Requests are batched into one object and executed together, and
                                // only when at least one exists.
                                if (!list.isEmpty()){
                                    // The batch goes through internal.j.l before a k0 built from
                                    // it is started on b0.c() with no arguments.
                                    final com.facebook.l0 l0 = new com.facebook.l0(list);
                                    final String requestTag = com.facebook.j0.j_2;
                                    com.facebook.internal.j.l(l0);
                                    final com.facebook.k0 k0 = new com.facebook.k0(l0);
                                    k0.executeOnExecutor(com.facebook.b0.c(), new Void[0]);
                                }
                            }
                        }
                        // Set whenever the CrashShield check passes, whether or not any reports
                        // were sent.
                        CrashShieldUtils.enabled = true;
                    }
                    com.facebook.internal.w.b(com.facebook.internal.t.ThreadCheck);
                }
                break;
            }
            case 26:
            {
                if (enabled)
                {
                    final com.facebook.b0 sdk = com.facebook.b0.a;
                    if (com.facebook.r0.c())
                    {
                        if (!com.facebook.internal.p0.v())
                        {
                            final File crashDir = FlowUtils.getCrashDir();
                            // Unlike variant 25, a missing directory and a null listing are both
                            // turned into an empty array here in one step.
                            final File[] listed = (crashDir == null) ? null : crashDir.listFiles(new CrashFileFilter((byte) 6));
                            final File[] listFiles = (listed == null) ? new File[0] : listed;
                            listFiles.getClass();
                            ArrayList<Object> list = new ArrayList<Object>();
                            final int length = listFiles.length;
                            for (int i = 0; i < length; ++i) {
                                File file = listFiles[i];
                                file.getClass();
                                ErrorReport report = new ErrorReport();
                                String name = file.getName();
                                name.getClass();
                                report.fileName = name;
                                // Only the file name is passed to readJson. When it yields null,
                                // timestamp and errorMessage keep their initial values, and the
                                // report is kept only if both are already non-null.
                                JSONObject jsonObject = FlowUtils.readJson(name);
                                if (jsonObject != null) {
                                    report.timestamp = jsonObject.optLong("timestamp", 0L);
                                    report.errorMessage = jsonObject.optString("error_message", null);
                                }
                                // timestamp defaults to 0 whenever the JSON was read, so a report
                                // survives exactly when its JSON parsed and contains
                                // error_message.
                                if (report.errorMessage != null && report.timestamp != null) {
                                    list.add(report);
                                }
                            }
                            // Reports are sorted with ErrorReportFunction, and at most the first
                            // 1000 are written.
                            CollectionUtils.sortWith(new ErrorReportFunction((byte) 16), list);
                            final JSONArray jsonArray = new JSONArray();
                            // With 1500 kept reports, k stops at 999, so reports 1000 to 1499 stay
                            // out of the array. The CallbackHandler still receives the whole
                            // sorted list.
                            for (int k = 0; k < list.size() && k < 1000; k++) {
                                jsonArray.put(list.get(k));
                            }
                            // The array is written under the name "error_reports". The full list
                            // goes to the callback along with it.
                            FlowUtils.writeJson("error_reports", jsonArray, new CallbackHandler(list, (byte) 0));
                        }
                    }
                }
                break;
            }
            default:
            {
                if (enabled) {
                    // Locking on the class plus getAndSet on installed let only the first call
                    // proceed. Nothing runs if the class is already in crashingObjects.
                    AtomicBoolean installed = ShieldInstaller.installed;
                    final Class<ShieldInstaller> installerClass = ShieldInstaller.class;
                    synchronized (installerClass) {
                        final Set crashingObjects = CrashShieldUtils.crashingObjects;
                        if (!crashingObjects.contains(installerClass)) {
                            try {
                                if (!ShieldInstaller.installed.getAndSet(true)) {
                                    final com.facebook.b0 sdk2 = com.facebook.b0.a;
                                    if (com.facebook.r0.c()) {
                                        // installed is already true at this point, even when the
                                        // r0.c() check fails and install is skipped. A later call
                                        // therefore will not try again.
                                        ShieldInstaller.install();
                                    }
                                    final int state = ThreadCheckTask.state;
                                    if (!crashingObjects.contains(ThreadCheckTask.class)) {
                                        try {
                                            // The check runs every 500 ms with no initial delay;
                                            // scheduling failures go to handleThrowable instead of
                                            // propagating.
                                            ThreadCheckTask.scheduler.scheduleWithFixedDelay(ThreadCheckTask.checkTask, 0L, 500L, TimeUnit.MILLISECONDS);
                                        } catch (Throwable t) {
                                            CrashShieldUtils.handleThrowable(ThreadCheckTask.class, t);
                                        }
                                    }
                                }
                            } catch (Throwable t) {
                                // Any throwable from the install path is passed to handleThrowable
                                // and tagged with ShieldInstaller's class instead of reaching the
                                // caller.
                                CrashShieldUtils.handleThrowable(installerClass, t);
                            }
                        }
                    }
                }
                break;
            }
        }
    }

    @Override
    public boolean evaluate(int majorVersion, int id0, int id1, int id2, int id3) {
        // Variant 21 always answers false. The default branch returns false only on an exact
        // match: the first three ids for major version 2 (id3 is ignored), all four for any other
        // version. For example, major 2 with ids 80, 73, 67 and anything gives false, while 81,
        // 73, 67 gives true.
        switch(variant) {
            case 21:{
                return false;
            }
            default:
            {
                if (majorVersion == 2) {
                    return id0 != 80 || id1 != 73 || id2 != 67;
                } else {
                    return id0 != 65 || id1 != 80 || id2 != 73 || id3 != 67;
                }
            }
        }
    }

    @Override
    public Object apply(Object o)
    {
        Bitmap source = (Bitmap) o;
        // The copy has the source's size and config, and the source itself is left unchanged. A
        // null argument fails with NullPointerException at getWidth.
        final Bitmap bitmap = Bitmap.createBitmap(source.getWidth(), source.getHeight(), source.getConfig());
        final Canvas canvas = new Canvas(bitmap);
        final Paint paint = new Paint();
        // CLAMP on both axes repeats edge pixels beyond the source, though the drawn rectangle
        // matches the source size exactly.
        final BitmapShader bitmapShader = new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        paint.setAntiAlias(true);
        paint.setShader((Shader) bitmapShader);
        final RectF rectF = new RectF(canvas.getClipBounds());
        // Integer halves of the width and height serve as corner radii. A 100×100 bitmap becomes a
        // circle of radius 50, a 200×100 bitmap an ellipse, and an odd width such as 101 gives
        // radius 50.
        final int radiusX = bitmap.getWidth() / 2;
        final int radiusY = bitmap.getHeight() / 2;
        final Paint paint2 = paint;
        final RectF rectF2 = rectF;
        canvas.drawRoundRect(rectF2, (float)radiusX, (float)radiusY, paint2);
        return new RoundedBitmap(bitmap);
    }

    public static ApplicationExitInfo asApplicationExitInfo(Object o) {
        // A plain cast: anything that is not an ApplicationExitInfo throws ClassCastException, and
        // null passes through as null.
        return (ApplicationExitInfo) o;
    }

    @Override
    public Extractor[] createExtractors() {
        // Variant 9 gets AlternateExtractor and every other variant gets DefaultExtractor. Each
        // call returns a new one-element array with a new extractor in it.
        switch(variant){
            case 9: {
                return new Extractor[]{new AlternateExtractor()};
            }
            default: {
                return new Extractor[]{new DefaultExtractor()};
            }
        }
    }

    @Override
    public void onFailure(Exception exception) {
        // The failure is only logged, so whatever waits on the settings task sees no rethrown
        // error from here.
        Log.e("FirebaseCrashlytics", "Error fetching settings.", exception);
    }

    @Override
    public Object then(Task task) {
        // getResult with IOException.class lets an IOException from the task reach the caller
        // unchanged.
        Bundle bundle = (Bundle) task.getResult(IOException.class);
        if (bundle != null) {
            // The keys are checked in a fixed order: registration_id, then unregistered, then
            // error. A bundle holding both unregistered "x" and error "E" returns "x" and never
            // looks at the error.
            String string = bundle.getString("registration_id");
            if (string != null) {
                return string;
            }
            String string2 = bundle.getString("unregistered");
            if (string2 != null) {
                return string2;
            }
            String string3 = bundle.getString("error");
            // An error of "RST" is reported as INSTANCE_ID_RESET. Any other non-null error text
            // becomes the IOException message as it stands.
            if ("RST".equals(string3)) {
                throwIOException("INSTANCE_ID_RESET");
                // The null returns after throwIOException are never reached, since that helper
                // always throws.
                return null;
            } else if (string3 != null) {
                throwIOException(string3);
                return null;
            } else {
                // A bundle that has none of the three keys is logged with a fresh Throwable for
                // its stack trace before failing.
                Log.w("FirebaseMessaging", "Unexpected response: " + bundle, new Throwable());
                throwIOException("SERVICE_NOT_AVAILABLE");
                return null;
            }
        } else {
            // A null bundle fails with the same SERVICE_NOT_AVAILABLE message as an unexpected
            // one, but without logging.
            throwIOException("SERVICE_NOT_AVAILABLE");
            return null;
        }
    }
}
