/*
 * Bundles many unrelated callback interfaces into one class whose behavior depends on a type byte
 * and a single wrapped object, anArg. A constructor sets both once. After that, accept branches on
 * type, while most other methods ignore type and just cast anArg to the class they need. Calling a
 * method on an instance built around a different object therefore fails at the cast. Layout
 * helpers read margins and padding through a RecyclerLayoutManager, and fling helpers drive a
 * RecyclerView. The remaining methods cover migration registration, class lookup, foreground
 * starts, merged-period preparation, media events and executor submission.
 */
package unnamed

import android.app.ActivityManager
import android.content.Context
import android.os.Build
import android.os.Looper
import android.util.Log
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.common.util.concurrent.ListenableFuture
import flipboard.activities.JsonExplorerActivity
import flipboard.app.R
import flipboard.jira.ReportIssueActivity
import flipboard.model.TopicInfo
import org.json.JSONObject
import java.util.LinkedHashMap
import java.util.TreeMap
import java.util.concurrent.ExecutorService
import java.util.concurrent.atomic.AtomicBoolean

class MultiTypeDispatcher : ThrowingConsumer, ActivityResultHandler, ContinuousLoaderCallback, QueryTextCallback,
    ItemFilter, FlingTarget, ComponentSource, FloatGauge, ViewHelper {
    /**
     * Fixed at construction and read only by accept to pick a branch; the Context constructor
     * always sets 9.
     */
    val type: Byte
    /**
     * The one collaborator every method casts; which class it must be depends on the method
     * called.
     */
    var anArg: Any? = null

    // Memory cache sized to a seventh of the app's memory class (large heap when requested).
    constructor(context: Context) {
        this.type = 9
        val am = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val memoryClass = if ((context.applicationInfo.flags and 0x100000) != 0) am.largeMemoryClass else am.memoryClass
        // The product is computed as Long so it cannot overflow Int before dividing; a memory
        // class of 256 gives 268435456 / 7 = 38347922 bytes.
        val cacheSize = (memoryClass * 1048576L / 7L).toInt()
        this.anArg = MemoryLruCache(cacheSize)
    }

    constructor(anArg: Any?, type: Byte) {
        this.anArg = anArg
        this.type = type
    }

    /**
     * Type 27 leaves anArg null; every other type starts with an empty map from start version to
     * end-version map, which addMigration requires.
     */
    constructor(type: Byte) {
        this.type = type
        when (type.toInt()) {
            27 -> Unit
            else -> this.anArg = LinkedHashMap<Int, TreeMap<Int, MigrationStep>>()
        }
    }

    /**
     * Start edge of a child: decorated top minus top margin, so the margin counts as part of the
     * child; getChildEnd adds the bottom margin symmetrically.
     */
    override fun indexOfChild(view: View): Int {
        val layoutParams = view.layoutParams as RecyclerLayoutParams
        return RecyclerLayoutManager.getDecoratedTop(view) - layoutParams.topMargin
    }

    // The type chosen at construction decides what the wrapped object is and how the value is handled.
    override fun accept(obj1: Any) {
        when (type.toInt()) {
            // Disposes every subscription of every existing binding before clearing the list, so
            // old bindings stop updating. If widget IDs remain, one binding to the user's primary
            // section is added, and each widget's key (the widget ID followed by Section) is
            // pointed at that section's remote id.
            0 -> {
                val scheduler = anArg as WidgetRefreshScheduler
                val bindings = scheduler.bindings
                for (binding in bindings) {
                    for (disposable in binding.disposables) {
                        disposable.dispose()
                    }
                }
                bindings.clear()
                val widgetIds = scheduler.widgetIds()
                if (widgetIds.isNotEmpty()) {
                    bindings.add(
                        WidgetSectionBinding(
                            scheduler.context,
                            FlipboardManager.instance.user().primarySection
                        )
                    )
                    for (widgetId in widgetIds) {
                        AppEnv.prefs().edit().putString(
                            "${widgetId}Section",
                            FlipboardManager.instance.user().primarySection.tocSection.remoteid
                        ).apply()
                    }
                }
                val log = scheduler.log
                if (log.enabled) {
                    // The main logger uses the base tag alone; any other logger appends a colon
                    // and its name.
                    Log.d(
                        if (log == FlipLogger.main) FlipLogger.baseTag else "${FlipLogger.baseTag}: ${log.name}",
                        "switch user / reset section"
                    )
                }
            }

            // Sets the section's root topic to the wrapped topic's remote id, then emits an item
            // event and records a usage action for the same section.
            5 -> {
                val section = obj1 as Section
                section.meta().setRootTopic((anArg as TopicInfo).remoteid)
                User.events.subject.onNext(
                    ItemEvent(
                        FlipboardManager.instance.user(),
                        section.tocSection.remoteid
                    )
                )
                UsageTracker.trackSectionAction("topical_board", 1, "home_carousel", section.tocSection)
            }

            // Logs, then hands the same throwable to the wrapped subject, so subscribers receive
            // the original error.
            16 -> {
                val throwable = obj1 as Throwable
                val log = PromotedStoryboardLoader.log
                if (log.enabled) {
                    Log.d(
                        if (log == FlipLogger.main) FlipLogger.baseTag else "${FlipLogger.baseTag}: ${log.name}",
                        "promoted storyboard FSA failed to load, dropping promoted storyboard"
                    )
                }
                (anArg as ResultSubject).onError(throwable)
            }

            17 -> {
                val arg = anArg as NotificationTabKeys
                val uid = arg.manager.user().uid
                // Returns early when the user id matches the last one seen, so repeated events for
                // the same user never reset tabs; the id is stored before the reset.
                if (arg.lastUid == uid) {
                    return
                }
                arg.lastUid = uid

                for (notificationTab in NotificationTab.entries) {
                    arg.resetTab(notificationTab, false)
                }
            }

            19 -> {
                val obj = obj1 as PageEvent
                val presenter = (anArg as SectionListState).pagePresenter

                // An event carrying data passes its extra, an indexed event passes null, and any
                // other PageEvent is ignored.
                if (obj is PageEventWithData) {
                    presenter.showPage(obj.index, obj.extra)
                } else if (obj is PageEventAtIndex) {
                    presenter.showPage(obj.index, null)
                }
            }

            20 -> {
                val obj = obj1 as LoadState
                val arg = anArg as LoadingDialog
                // Dismisses only for LoadFinished, and only while the host activity is not
                // finishing.
                if (obj is LoadFinished && !ContextUtil.findActivity(arg.host).isFinishing) {
                    arg.dismiss()
                }
            }

            25 -> {
                val arg = anArg as ReportIssueActivity

                arg.getString(R.string.loading)
                arg.getString(R.string.uploading_issue_report).let { msg ->
                    Logger2.trace("FlipboardActivity:showProgressDialog")
                    // An existing dialog gets its message updated in place. Otherwise a new
                    // non-cancelable one is stored and marked pending, and a runnable, kept on the
                    // activity, is posted with a 500 ms delay.
                    val progressDialogFragment = arg.progressDialog
                    if (progressDialogFragment != null) {
                        progressDialogFragment.message = msg
                        ((progressDialogFragment.dialog) as ProgressDialog?)?.setMessage(msg)
                    } else {
                        val new = ProgressDialogFragment().apply {
                            message = msg
                            setCancelable(false)
                        }
                        arg.progressDialog = new
                        new.pendingShow = true
                        val runnable = LoadingDialogRunnable(arg, 1)
                        arg.showProgressRunnable = runnable
                        arg.manager.postDelayed(runnable, 500)
                    }
                }
            }

            28 -> {
                val list = obj1 as List<*>
                (anArg as ItemListView).setItems(list)
            }

            else -> {
                val arg = anArg as SectionScreen
                arg.getHeaderView()?.getToolbar()?.getTitleView()
                    ?.findViewById<TextView?>(R.id.header_title)?.let { textView ->
                        if (textView.visibility == View.VISIBLE && textView.text != arg.getSection().title()) {
                            textView.setText(arg.getSection().title())
                        }
                    }

                arg.bindToolbar(arg.getHeaderView()?.getToolbar(), arg.getSection())
            }
        }
    }

    /**
     * Pops the most recently launched record (pollLast) and delivers the result to the fragment
     * matching its who key, with the stored request code. With no record or no matching fragment,
     * a warning is logged and the result is dropped.
     */
    override fun onActivityResult(result: Any?) {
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

    override fun onQueryChanged(
        text: String,
    ) {
        val arg = anArg as JsonExplorerActivity

        // Blank queries or queries under three characters change nothing: "ab" is ignored, while
        // "abc" re-highlights.
        if (text.isBlank() || text.length < 3) {
            return
        }

        // Highlights matches in the current text and writes the result back; if the text is null,
        // setText receives null.
        arg.getJsonTextView2().setText(
            arg.getJsonTextView2().getText()?.let { view ->
                JsonExplorerActivity.highlightMatches(view, text, arg.highlightColor)
            }
        )
    }

    /**
     * With height 1000 and padding 20 top and 30 bottom, this and getParentEnd bound the usable
     * range to 20..970.
     */
    override fun getParentStart(): Int {
        val arg = anArg as RecyclerLayoutManager
        return arg.getPaddingTop()
    }

    /**
     * Reports the merged period itself, not the child source, so the outer callback sees only one
     * period.
     */
    override fun onContinueLoadingRequested(source: ContinuousLoader) {
        val arg = this.anArg as MergingPeriod
        arg.callback.onContinueLoadingRequested(arg)
    }

    /**
     * Accepts every locale string without inspecting it.
     */
    override fun accepts(locale: String): Boolean {
        return true
    }

    override fun component(): Component {
        val arg = anArg as ComponentImpl
        return arg
    }

    override fun getParentEnd(): Int {
        val arg = this.anArg as RecyclerLayoutManager

        return arg.height - arg.getPaddingBottom()
    }

    /**
     * Vertical scrolling wins: a layout that scrolls both ways flings only vertically. The
     * velocity is truncated to Int, so a magnitude below 1 yields 0 on both axes and returns false
     * without stopping any current scroll.
     */
    override fun startDifferentialFling(velocity: Float): Boolean {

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

    override fun getChildAt(i: Int): View {
        val arg = anArg as RecyclerLayoutManager
        return arg.getChildAt(i)
    }

    override fun getChildEnd(view: View): Int {
        val layoutParams = view.layoutParams as RecyclerLayoutParams
        return RecyclerLayoutManager.getDecoratedBottom(view) + layoutParams.bottomMargin
    }

    /**
     * Uses the same vertical-first order as startDifferentialFling, returns the stored factor with
     * its sign inverted, and returns 0 when neither axis scrolls.
     */
    override fun getScaledScrollFactor(): Float {

        val arg = this.anArg as RecyclerView
        return if (arg.mLayout.canScrollVertically()) {
            -arg.mScaledVerticalScrollFactor
        } else if (arg.mLayout.canScrollHorizontally())
            -arg.mScaledHorizontalScrollFactor
        else 0.0f
    }

    override fun stopDifferentialFling() {
        val arg = anArg as RecyclerView
        arg.stopScroll()
    }

    /**
     * Groups migrations by start version, then by end version in a TreeMap kept sorted. For
     * example, 1→2 and 1→3 share the inner map for 1 with keys 2 and 3. A second 1→2 replaces the
     * first after a warning.
     */
    fun addMigration(migration: MigrationStep) {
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
    fun shifted(convertAsize: Placement): Placement {
        return if (convertAsize is AbsolutePlacement) {
            convertAsize
        } else {
            val pivot = this.anArg as ShiftSource
            val extractScheme = -pivot.shift()
            return ShiftedPlacement(extractScheme, convertAsize)
        }
    }

    fun findClass(type: ClassIdentity, typeResolutionContext: MetadataVersion): ClassLookupResult? {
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

    fun onStartRequested(serviceId: SessionRef): ListenableFuture<Boolean> {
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
    fun onChildPrepared() {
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

    fun resolveClass(method: ReflectedJavaClass): ResolvedClass? {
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
     * Passes only SectionLoadedEvents whose section remote id equals the cover item's remote id.
     */
    override fun test(t: Any): Boolean {
        val obj = t as SectionEvent
        if (obj is SectionLoadedEvent) {
            val remoteid = obj.section.tocSection.remoteid
            if (remoteid == (anArg as CoverPresenter).coverItem.remoteId) {
                return true
            }
        }
        return false
    }

    /**
     * The duration must be positive and the volume within 0..1 inclusive. start(30f, 0.5f)
     * publishes a start event with duration 30, player volume 0.5 and the device's current level;
     * start(0f, 0.5f) or start(30f, 1.5f) fails the check and publishes nothing.
     */
    fun start(i: Float, mediaVolume: Float) {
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
    fun submitTracked(runnable: Runnable): AtomicBoolean {
        return try {
            val dr = DeferredRunnable(runnable)
            (this.anArg as ExecutorService).submit(dr)
            dr.state as AtomicBoolean
        } catch (e: Exception) {
            AppEnv.logError("HSThreader", "Error while submitting request.", e)
            AtomicBoolean(false)
        }
    }

    suspend fun queryMapped(query: String): Any? {
        val arg = anArg as SharePrefs

        // The raw read result must be a QueryResult, or the cast fails before mapping.
        return ResultMappers.map(arg.read(query) as QueryResult, ResultTransform(7))
    }

}
