/*
 * Library code that the original build merged into MultiTypeDispatcher (FragmentManager result dispatch,
 * RecyclerView child-bounds and differential-fling callbacks, media3 merging-period preparation and foreground
 * session starts, Room migration container, kotlin-reflect class lookup, Compose placement shifting, a Hilt
 * component holder, Open Measurement media events, Helpshift's executor wrapper). Left out of the build because it
 * needs the libraries' internals; nothing in the app constructs these kinds.
 */
package unnamed

import android.os.Build
import android.os.Looper
import android.util.Log
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.google.common.util.concurrent.ListenableFuture
import org.json.JSONObject
import java.util.LinkedHashMap
import java.util.TreeMap
import java.util.concurrent.ExecutorService
import java.util.concurrent.atomic.AtomicBoolean

object MultiTypeDispatcherLibraryKinds {
    /**
     * Type 27 leaves anArg null; every other type starts with an empty map from start version to
     * end-version map, which addMigration requires.
     */
    fun newMigrationContainer(type: Byte) = MultiTypeDispatcher(null, type).apply {
        when (type.toInt()) {
            27 -> Unit
            else -> this.anArg = LinkedHashMap<Int, TreeMap<Int, MigrationStep>>()
        }
    }

    /**
     * Start edge of a child: decorated top minus top margin, so the margin counts as part of the
     * child; getChildEnd adds the bottom margin symmetrically.
     */
    fun MultiTypeDispatcher.indexOfChild(view: View): Int {
        val layoutParams = view.layoutParams as RecyclerLayoutParams
        return RecyclerLayoutManager.getDecoratedTop(view) - layoutParams.topMargin
    }

    /**
     * Pops the most recently launched record (pollLast) and delivers the result to the fragment
     * matching its who key, with the stored request code. With no record or no matching fragment,
     * a warning is logged and the result is dropped.
     */
    fun MultiTypeDispatcher.onActivityResult(result: Any?) {
        val activityResult = result as ActivityResultData?
        val fragmentManager = anArg as androidx.fragment.app.FragmentManager
        val info = fragmentManager.mLaunchedFragments.pollLast() as LaunchedFragmentRecord?
        if (info == null) {
            Log.w("FragmentManager", "No Activities were started for result for $this")
            return
        }

        val who = info.who
        val requestCode = info.requestCode
        val masterFragmentManager = fragmentManager.mFragmentStore
        val masterFragment =
            masterFragmentManager.findFragmentByWho(who)
        if (masterFragment == null) {
            Log.w("FragmentManager", "Activity result delivered for unknown Fragment $who")
        } else {
            masterFragment.onActivityResult(
                requestCode,
                activityResult!!.resultCode,
                activityResult.data
            )
        }
    }

    /**
     * With height 1000 and padding 20 top and 30 bottom, this and getParentEnd bound the usable
     * range to 20..970.
     */
    fun MultiTypeDispatcher.getParentStart(): Int {
        val arg = anArg as RecyclerLayoutManager
        return arg.getPaddingTop()
    }

    /**
     * Reports the merged period itself, not the child source, so the outer callback sees only one
     * period.
     */
    fun MultiTypeDispatcher.onContinueLoadingRequested(source: ContinuousLoader) {
        val arg = this.anArg as MergingPeriod
        arg.callback.onContinueLoadingRequested(arg)
    }

    fun MultiTypeDispatcher.component(): Component {
        val arg = anArg as ComponentImpl
        return arg
    }

    fun MultiTypeDispatcher.getParentEnd(): Int {
        val arg = this.anArg as RecyclerLayoutManager

        return arg.height - arg.getPaddingBottom()
    }

    /**
     * Vertical scrolling wins: a layout that scrolls both ways flings only vertically. The
     * velocity is truncated to Int, so a magnitude below 1 yields 0 on both axes and returns false
     * without stopping any current scroll.
     */
    fun MultiTypeDispatcher.startDifferentialFling(velocity: Float): Boolean {

        val arg = this.anArg as RecyclerView

        val dy: Int = if (arg.mLayout.canScrollVertically()) velocity.toInt() else 0
        val dx: Int = if (arg.mLayout.canScrollVertically()) 0
        else if (arg.mLayout.canScrollHorizontally()) velocity.toInt() else 0
        if (dx == 0 && dy == 0) {
            return false
        }
        arg.stopScroll()
        return arg.fling(dx, dy, 0, Int.MAX_VALUE)
    }

    fun MultiTypeDispatcher.getChildAt(i: Int): View {
        val arg = anArg as RecyclerLayoutManager
        return arg.getChildAt(i)
    }

    fun MultiTypeDispatcher.getChildEnd(view: View): Int {
        val layoutParams = view.layoutParams as RecyclerLayoutParams
        return RecyclerLayoutManager.getDecoratedBottom(view) + layoutParams.bottomMargin
    }

    /**
     * Uses the same vertical-first order as startDifferentialFling, returns the stored factor with
     * its sign inverted, and returns 0 when neither axis scrolls.
     */
    fun MultiTypeDispatcher.getScaledScrollFactor(): Float {

        val arg = this.anArg as RecyclerView
        return if (arg.mLayout.canScrollVertically()) {
            -arg.mScaledVerticalScrollFactor
        } else if (arg.mLayout.canScrollHorizontally())
            -arg.mScaledHorizontalScrollFactor
        else 0.0f
    }

    fun MultiTypeDispatcher.stopDifferentialFling() {
        val arg = anArg as RecyclerView
        arg.stopScroll()
    }

    /**
     * Groups migrations by start version, then by end version in a TreeMap kept sorted. For
     * example, 1→2 and 1→3 share the inner map for 1 with keys 2 and 3. A second 1→2 replaces the
     * first after a warning.
     */
    fun MultiTypeDispatcher.addMigration(migration: MigrationStep) {
        val startVersion = migration.startVersion
        val endVersion = migration.endVersion
        val targetMap = anArg as LinkedHashMap<Int, TreeMap<Int, MigrationStep>>
        val migrations = targetMap[startVersion.toInt()] ?: TreeMap<Int, MigrationStep>().also {
            targetMap[startVersion.toInt()] = it
        }

        if (migrations.containsKey(endVersion.toInt())) {
            Log.w("ROOM", "Overriding migration ${migrations[endVersion.toInt()]} with $migration")
        }
        migrations.put(endVersion.toInt(), migration)
    }

    /**
     * Absolute placements pass through unchanged; any other placement is wrapped with the negated
     * current shift, so a shift of 12 yields an offset of -12.
     */
    fun MultiTypeDispatcher.shifted(convertAsize: Placement): Placement {
        return if (convertAsize is AbsolutePlacement) {
            convertAsize
        } else {
            val pivot = this.anArg as ShiftSource
            val extractScheme = -pivot.shift()
            return ShiftedPlacement(extractScheme, convertAsize)
        }
    }

    fun MultiTypeDispatcher.findClass(type: ClassIdentity, typeResolutionContext: MetadataVersion): ClassLookupResult? {
        val typeDesc = type.relativeName
        val desc = typeDesc.unsafeName.value
        // Nested names become binary names: relative name Outer.Inner in package a.b gives
        // a.b.Outer$Inner, and with the root package just Outer$Inner.
        val convertClassName = desc.replace('.', '$')
        val extensionName = type.packageName
        val className = if (extensionName.unsafeName.isRoot()) {
            convertClassName
        } else {
            "$extensionName.$convertClassName"
        }

        val classLoader = anArg as ClassLoader
        val extensionClass: Class<*>? = try {
            // Passing false loads the class without running its static initializers; a missing
            // class yields null instead of throwing.
            Class.forName(className, false, classLoader)
        } catch (e: ClassNotFoundException) {
            null
        }

        if (extensionClass != null) {
            // A class the factory cannot describe also ends in null, the same result as a missing
            // class.
            val typeDescriptor = ReflectClassFactory.create(extensionClass)
            if (typeDescriptor != null) {
                return ClassLookupResult(typeDescriptor, 6)
            }
        }

        return null
    }

    fun MultiTypeDispatcher.onStartRequested(serviceId: SessionRef): ListenableFuture<Boolean> {
        val arg = anArg as ForegroundServiceHost

        // Real work happens only on SDK 31 and 32; every other version completes immediately with
        // true.
        return if (Build.VERSION.SDK_INT >= 31 && Build.VERSION.SDK_INT < 33) {
            // Off the main thread, the request is resubmitted to run on the main handler. On the
            // main thread, foreground is started unless it has already been started.
            if (Looper.myLooper() != Looper.getMainLooper()) {
                FutureHelpers.submitAsync(
                    ForegroundRequestTask(
                        this, serviceId,
                        5
                    ),
                    HandlerExecutor(
                        arg.mainHandler, 1,
                    )
                )
            } else if (!arg.notificationState().startedInForeground) {
                arg.startForeground(
                    serviceId, true,
                )
            } else {
                FutureHelpers.immediate(java.lang.Boolean.TRUE)
            }
        } else {
            FutureHelpers.immediate(java.lang.Boolean.TRUE)
        }
    }

    /**
     * Each prepared child decrements the pending count, and only the call that brings it to zero
     * or below merges and notifies. Track groups are concatenated in period order: periods with 2
     * and 3 groups fill a 5-slot array, indexes 0–1 from the first and 2–4 from the second.
     */
    fun MultiTypeDispatcher.onChildPrepared() {
        val arg = anArg as MergingPeriod
        arg.pendingPrepareCount--
        if (arg.pendingPrepareCount > 0) {
            return
        }

        // A first pass sizes the array exactly so the second pass can fill it without resizing.
        var size = 0
        for (holder in arg.periods) {
            holder.assertPrepared()
            size += holder.trackGroups.length
        }
        val configs = arrayOfNulls<TrackGroupInfo>(size)
        var index = 0
        for (holder in arg.periods) {
            holder.assertPrepared()
            val count = holder.trackGroups.length
            for (i in 0..<count) {
                holder.assertPrepared()
                configs[index++] = holder.trackGroups.get(i)
            }
        }
        arg.trackGroups = TrackGroupList(configs)

        arg.callback.onPrepared(arg)
    }

    fun MultiTypeDispatcher.resolveClass(method: ReflectedJavaClass): ResolvedClass? {
        val fqName = method.fqName()
        if (fqName == null || LightClassOrigin.SOURCE != null) {
            // A nested class is resolved by recursively resolving its declaring class and looking
            // up its simple name in that class's inner-class scope.
            val outerClass = method.klass.declaringClass?.let { declClass ->
                ReflectedJavaClass(declClass)
            }
            if (outerClass != null) {
                val classifier = resolveClass(outerClass)
                    ?.innerClassesScope()
                    ?.getContributedClassifier(
                        method.name(),
                        LookupLocation.FROM_JAVA_LOADER
                    )
                if (classifier is ResolvedClass) {
                    return classifier
                }
            } else if (fqName != null) {
                // A top-level class is searched only in the first package fragment returned for
                // its parent package; anything not found ends in null.
                val annClass = PackageLookup.collect(
                    (anArg as PackageFragmentSource).getPackageFragments(fqName.parent())
                ).firstOrNull() as JavaPackageFragment?
                if (annClass != null) {
                    return annClass.scope.javaScope.findClassByName(
                        method.name(),
                        method
                    )
                }
            }
        }
        return null
    }

    /**
     * The duration must be positive and the volume within 0..1 inclusive. start(30f, 0.5f)
     * publishes a start event with duration 30, player volume 0.5 and the device's current level;
     * start(0f, 0.5f) or start(30f, 1.5f) fails the check and publishes nothing.
     */
    fun MultiTypeDispatcher.start(i: Float, mediaVolume: Float) {
        val arg = anArg as MediaEvents
        if (!(i <= 0.0f)) {
            if (mediaVolume < 0.0f || mediaVolume > 1.0f) {
                Checks.failArgument("Invalid Media volume")
                return
            }

            AdSessionChecks.checkActive(arg)
            val data = JSONObject()
            JsonHelper.put(data, "duration", i)
            JsonHelper.put(data, "mediaPlayerVolume", mediaVolume)
            JsonHelper.put(data, "deviceVolume", DeviceVolume.getInstance().level)
            arg.publisher.publishEvent("start", data)
        } else {
            Checks.failArgument("Invalid Media duration")
        }
    }

    /**
     * Returns the wrapper's state flag so the caller can track the task. If submit throws (for
     * example, on rejection), the error is logged and a new flag set to false is returned.
     */
    fun MultiTypeDispatcher.submitTracked(runnable: Runnable): AtomicBoolean {
        return try {
            val dr = DeferredRunnable(runnable)
            (this.anArg as ExecutorService).submit(dr)
            dr.state as AtomicBoolean
        } catch (e: Exception) {
            AppEnv.logError("HSThreader", "Error while submitting request.", e)
            AtomicBoolean(false)
        }
    }
}
