/*
 * Packs many small no-argument actions into one Action class: the constructor stores a receiver
 * object and a mode byte, and invoke switches on the mode, casts the receiver to the type that
 * branch needs, and runs that branch's work. Most branches return q7a.a after a side effect, while
 * others return a computed value such as a list of classpath groups, a Bundle, an input connection
 * or a usage category. Every throwable raised in any branch, checked ones included, leaves invoke
 * unchanged through sneakyThrow. A receiver of the wrong type for its mode fails with
 * ClassCastException only when invoke runs, not at construction.
 */
package unnamed;

import kotlin.Unit;

import android.app.RemoteAction;
import android.os.Bundle;
import android.os.Trace;
import android.view.inputmethod.BaseInputConnection;

import flipboard.activities.FlipboardActivity;
import flipboard.activities.SectionActivity;
import flipboard.activities.TopicPickerActivity;
import flipboard.gui.section.item.VideoAdItemView;
import flipboard.home.TabletTocActivity;
import flipboard.home.TocFlipController;
import flipboard.toolbox.usage.UsageEvent;

import java.io.File;
import java.net.URI;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.Set;

public final class TaskDispatcher implements Action {
    /**
     * Selects the branch invoke runs; modes 0 to 28 have their own cases, and every other byte
     * value, negative ones included, falls to the default branch, which shows the video ad play
     * button.
     */
    public final byte mode;
    /**
     * Object the chosen branch acts on; its type is not checked until invoke casts it, so it must
     * match what the case for this mode expects.
     */
    public final Object receiver;

    public TaskDispatcher(Object target, byte mode) {
        this.mode = mode;
        this.receiver = target;
    }

    @Override
    public final Object invoke() {
        // The whole switch sits in one try so that checked exceptions from branches such as the
        // classpath scan (getResources, toURI) can leave invoke, which declares none.
        try {
            switch (this.mode) {
                case 0: {
                    final PositionedDispatch onPositionedDispatch = (PositionedDispatch) this.receiver;
                    // pending is cleared before dispatchPositioned runs, so a value that the
                    // dispatch stores there is not overwritten by this clear.
                    onPositionedDispatch.pending = null;
                    Trace.beginSection("OnPositionedDispatch");
                    try {
                        onPositionedDispatch.dispatchPositioned();
                    } finally {
                        // endSection sits in finally so the trace section opened above is closed
                        // even when dispatchPositioned throws.
                        Trace.endSection();
                    }
                    return Unit.INSTANCE;
                }
                case 1: {
                    ClasspathScanner classpathScanner = (ClasspathScanner) this.receiver;
                    ClassLoader classLoader = classpathScanner.classLoader;
                    ScanContext scanContext = classpathScanner.context;
                    // Resources named by the empty string are the class loader's root locations;
                    // only those with the file protocol become directory groups below.
                    Enumeration<URL> enumeration = classLoader.getResources("");
                    // The getClass calls here and below act only as null checks: they throw
                    // NullPointerException when the value is null.
                    enumeration.getClass();
                    Iterable iterable = Collections.list(enumeration);
                    iterable.getClass();

                    ArrayList entries = new ArrayList();
                    for (Object obj : iterable) {
                        URL url = (URL) obj;
                        url.getClass();
                        OverrideGroup group = null;
                        // Any protocol other than file leaves group null, so that URL is skipped.
                        if (GsonHelper.equalsNullable(url.getProtocol(), "file")) {
                            String separator = FilePath.separator;
                            group = new OverrideGroup(scanContext, FileEntryFactory.create(new File(url.toURI())));
                        }

                        if (group != null) {
                            entries.add(group);
                        }
                    }

                    // Each manifest found marks a root; only URLs starting with jar:file: are
                    // turned into jar groups.
                    Enumeration<URL> manifests = classLoader.getResources("META-INF/MANIFEST.MF");
                    manifests.getClass();
                    Iterable manifestList = Collections.list(manifests);
                    manifestList.getClass();
                    ArrayList manifestEntries = new ArrayList();

                    for (Object element : manifestList) {
                        URL url = (URL) element;
                        url.getClass();
                        OverrideGroup group;
                        String urlString = url.toString();
                        urlString.getClass();
                        if (TextSuffixChecks.startsWith(urlString, "jar:file:", false)) {
                            // Finds the '!' that separates the jar file from the entry path; a URL
                            // without one is skipped.
                            int index = StringUtils.indexOf(0, urlString, "!", 6);
                            if (index != -1) {
                                String separator = FilePath.separator;
                                // substring(4, index) drops the leading jar: and stops before the
                                // '!', so jar:file:/lib/app.jar!/META-INF/MANIFEST.MF yields
                                // file:/lib/app.jar, which is parsed as a URI and turned into a
                                // File.
                                ClasspathEntry parent = GeometryUtil.createJarEntry(FileEntryFactory.create(new File(URI.create(urlString.substring(4, index)))), scanContext, new Comparator2((byte) 13));

                                group = new OverrideGroup(parent, ClasspathScanner.rootPath);
                            } else {
                                group = null;
                            }
                        } else {
                            group = null;
                        }

                        if (group != null) {
                            manifestEntries.add(group);
                        }
                    }

                    // The result combines the jar groups and the directory groups, with the jar
                    // list passed first.
                    return CollectionUtils.concat(manifestEntries, entries);
                }
                case 2: {
                    final LazyHolder holder = (LazyHolder) this.receiver;
                    Object result;
                    ValueFactory valueFactory = holder.factory;
                    Object object = holder.value;
                    // The factory is called only once a value is present; a null value goes to
                    // ConfigDispatcher.throwIllegalArgument with a message, and null is returned
                    // only if that call returns.
                    if (object != null) {
                        result = valueFactory.create(holder, object);
                    } else {
                        ConfigDispatcher.throwIllegalArgument("Value should be initialized");

                        result = null;
                    }

                    return result;
                }

                case 3: {
                    final BundleProvider bundleProvider = (BundleProvider) this.receiver;

                    nf8 saver = bundleProvider.saver;
                    Object response = null;
                    if (saver != null) {
                        // A fresh empty Bundle is filled by the saver; an empty result is reported
                        // as null, so callers see null both when there is no saver and when
                        // nothing was saved.
                        Bundle newBundle = FlowUtils.bundleOf(Arrays.copyOf(new OverrideGroup[0], 0));
                        saver.b(newBundle);
                        if (!newBundle.isEmpty()) {
                            response = newBundle;
                        }
                    }
                    return response;
                }
                case 4: {
                    ToastMessage toastMessage = (ToastMessage) this.receiver;
                    return ToastUtils.show(toastMessage);
                }
                case 5: {
                    ReferenceHolder holder = (LifecycleHost) this.receiver;
                    holder.getLifecycle().a(new LifecycleObserver2(holder, (byte) 0));
                    return Unit.INSTANCE;
                }
                case 6: {
                    BoundsHost boundsHost = (BoundsHost) this.receiver;
                    // Reads the BoundsHolder found under BoundsKey.LOCAL, stores it on the host,
                    // and copies its four edges into a new Bounds; with no holder both stored
                    // fields end up null.
                    BoundsHolder currentCompositionLocalConsumer = (BoundsHolder) GeometryUtil.getValue(boundsHost, BoundsKey.LOCAL);
                    boundsHost.boundsHolder = currentCompositionLocalConsumer;
                    Bounds bounds = null;
                    if (currentCompositionLocalConsumer != null) {
                        bounds = new Bounds(currentCompositionLocalConsumer.left, currentCompositionLocalConsumer.top,
                                currentCompositionLocalConsumer.right, currentCompositionLocalConsumer.bottom);
                    }
                    boundsHost.bounds = bounds;
                    return Unit.INSTANCE;
                }
                case 7: {
                    final SectionActivity activity = (SectionActivity) this.receiver;
                    FactoryType factoryType = SectionActivity.DEFAULT_FACTORY;
                    Set activities = FlipboardActivity.activeActivities;
                    // Iteration holds the monitor of the shared activeActivities set; every
                    // SectionActivity in it except the receiver itself, compared by identity, is
                    // finished.
                    synchronized (activities) {
                        Iterator it = activities.iterator();
                        while (it.hasNext()) {
                            FlipboardActivity next = (FlipboardActivity) it.next();
                            if (SectionActivity.class.isInstance(next)) {
                                FlipboardActivity sectionActivity = (SectionActivity) next;
                                if (sectionActivity != activity) {
                                    sectionActivity.finish();
                                }
                            }
                        }
                    }
                    return Unit.INSTANCE;
                }

                case 8: {
                    SectionCoverView.hideAcceptInviteButton((SectionCoverView) this.receiver);
                    return Unit.INSTANCE;
                }
                case 9: {
                    final SectionPresenter sectionPresenter = (SectionPresenter) this.receiver;
                    // Counts one occurrence on the presenter's usage stats; nothing else changes.
                    sectionPresenter.usageTracker.getSession().setViewCount(sectionPresenter.usageTracker.getSession().getViewCount() + 1);
                    return Unit.INSTANCE;
                }
                case 10: {
                    // Returns the receiver itself, so this mode turns any stored object into a
                    // constant-value action.
                    return this.receiver;
                }
                case 11: {
                    OsHolder osHolder = (OsHolder) this.receiver;
                    return ToastUtils.lookup(osHolder, osHolder.key);
                }
                case 12: {
                    ArrayList list = (ArrayList) this.receiver;
                    // Takes the first element, so an empty list throws IndexOutOfBoundsException,
                    // which propagates unchanged.
                    StyleKey attribute = (StyleKey) list.get(0);
                    return attribute.getOwner();
                }
                case 13: {
                    SizeHolder sizeHolder = (SizeHolder) this.receiver;
                    Object obj;
                    // Returns null when the packed size equals the fixed constant or c29.e reports
                    // true for it; otherwise the provider builds a result from the same packed
                    // value. sizeState is read afresh for each check.
                    if (((c29) sizeHolder.sizeState.getValue()).a == 9205357640488583168L || c29.e(((c29) sizeHolder.sizeState.getValue()).a)) {
                        obj = null;
                    } else {
                        SizeProvider sizeProvider = sizeHolder.provider;

                        long packed = ((c29) sizeHolder.sizeState.getValue()).a;
                        obj = sizeProvider.createAt(packed);
                    }
                    return obj;
                }
                case 14: {
                    Fetcher fetcher = (Fetcher) this.receiver;

                    String str = fetcher.key();
                    Repository repository = (Repository) fetcher.repository;
                    // The repository is opened and begun before its database query builder runs
                    // the query for the fetcher's key; the query result is returned as is.
                    repository.open();
                    repository.begin();
                    return repository.getDatabase().getQueryBuilder().query(str);
                }

                case 15: {
                    SnapshotFlowManager snapshotFlowManager = (SnapshotFlowManager) this.receiver;
                    do {
                        // flag marks a pass in progress; a pass that finds it already set does
                        // nothing, and the loop then repeats only while hasPending reports more
                        // work.
                        synchronized (snapshotFlowManager.lock) {
                            if (!snapshotFlowManager.flag) {
                                snapshotFlowManager.flag = true;
                                try {
                                    // For every registered state, every used slot of its snapshot
                                    // is handed to that state's handler, and then the snapshot is
                                    // flushed.
                                    HandlerList handlerList = snapshotFlowManager.handlers;
                                    Object[] states = handlerList.items;
                                    int size = handlerList.size;
                                    for (int i2 = 0; i2 < size; i2++) {
                                        SnapshotFlowState snapshotFlowState = (SnapshotFlowState) states[i2];
                                        SlotTableSnapshot slotTableSnapshot = snapshotFlowState.snapshot;
                                        ActionHandler3 actionHandler3 = snapshotFlowState.handler;
                                        Object[] elements = slotTableSnapshot.elements;
                                        long[] metadata = slotTableSnapshot.metadata;
                                        // length is the index of the last word scanned, so the
                                        // final metadata word is never read; with fewer than two
                                        // words no slot is visited, but flush still runs.
                                        int length = metadata.length - 2;
                                        // each metadata word packs eight slots; a low byte below 0x80 marks a used slot
                                        if (length >= 0) {
                                            int i3 = 0;
                                            while (true) {
                                                long word = metadata[i3];
                                                // Only a word that fails the comparison against the
                                                // constant has its bytes examined; otherwise all
                                                // eight slots of that word are skipped at once.
                                                if ((((~word) << 7) & word & (-9187201950435737472L)) != -9187201950435737472L) {
                                                    // count is 8 for every word before the last scanned
                                                    // one and 7 for that word: with i3 equal to length
                                                    // the difference is 0, its complement is -1, and its
                                                    // top bit shifted down gives 1.
                                                    int count = 8 - ((~(i3 - length)) >>> 31);
                                                    for (int i4 = 0; i4 < count; i4++) {
                                                        if ((word & 255) < 128) {
                                                            // Slot index is word index times eight plus byte
                                                            // position, so byte 2 of word 1 maps to
                                                            // elements[10].
                                                            actionHandler3.handle(elements[(i3 << 3) + i4]);
                                                        }
                                                        // Shifting by 8 brings the next slot's byte into the
                                                        // low position.
                                                        word >>= 8;
                                                    }
                                                    // A shortened count means the last scanned word was
                                                    // just handled, so the scan stops here.
                                                    if (count != 8) {
                                                        break;
                                                    }
                                                }
                                                if (i3 == length) {
                                                    break;
                                                }
                                                i3++;
                                            }
                                        }
                                        slotTableSnapshot.flush();
                                    }
                                } catch (Throwable th) {
                                    // flag is reset before the throwable propagates, so a later
                                    // pass is not locked out; the normal path resets it just
                                    // below.
                                    snapshotFlowManager.flag = false;
                                    throw th;
                                }
                                snapshotFlowManager.flag = false;
                            }
                        }
                    } while (snapshotFlowManager.hasPending());

                    return Unit.INSTANCE;
                }

                case 16: {
                    SubcomposeState state = ((SubcomposeLayoutHolder) this.receiver).getSubcomposeState();
                    NodeLayout layoutNode = state.node;

                    NodeChildren children = (NodeChildren) layoutNode.getRoot();

                    int i = ((HandlerList) children.holder).size;
                    // A generation that differs from the root's child count means the stored slots
                    // are stale; when they match nothing is done.
                    if (state.generation != i) {
                        hn6 nodes = state.nodes;
                        Object[] values = nodes.c;
                        long[] metadata = nodes.a;
                        int length = metadata.length - 2;
                        if (length >= 0) {
                            int i2 = 0;
                            while (true) {
                                long word = metadata[i2];
                                if ((((~word) << 7) & word & (-9187201950435737472L)) != -9187201950435737472L) {
                                    int count = 8 - ((~(i2 - length)) >>> 31);
                                    for (int i3 = 0; i3 < count; i3++) {
                                        if ((word & 255) < 128) {
                                            SlotEntry slotEntry = (SlotEntry) values[(i2 << 3) + i3];
                                            // Every used slot entry is marked dirty, using the
                                            // same metadata scan as the snapshot case above.
                                            slotEntry.dirty = true;
                                        }
                                        word >>= 8;
                                    }
                                    if (count != 8) {
                                        break;
                                    }
                                }
                                if (i2 == length) {
                                    break;
                                }
                                i2++;
                            }
                        }
                        // Nodes with a lookahead root ask for a lookahead remeasure only when
                        // their change tracker has nothing pending; other nodes ask for a plain
                        // remeasure only when they are not valid.
                        if (layoutNode.lookaheadRoot != null) {
                            ChangeTracker alignmentLines = layoutNode.changeTracker;
                            if (!alignmentLines.pending) {
                                NodeLayout.requestLookaheadRemeasure(layoutNode, false, 7);
                            }
                        } else if (!layoutNode.isValid()) {
                            NodeLayout.requestRemeasure(layoutNode, false, 7);
                        }
                    }
                    return Unit.INSTANCE;
                }
                case 17: {
                    TabletTocActivity tabletTocActivity = (TabletTocActivity) this.receiver;
                    FactoryType factoryType = TabletTocActivity.DEFAULT_FACTORY;
                    // Builds a new controller on every call, passing the value of presenterLazy
                    // cast to TocState.
                    return new TocFlipController(tabletTocActivity, (TabletTocActivity.TocState) tabletTocActivity.presenterLazy.getValue());
                }
                case 18: {
                    StatefulNode statefulNode = (StatefulNode) this.receiver;
                    // Clears the pending state first, then invalidates, refreshes and logs the
                    // node in that order, and reports success with Boolean.TRUE; case 23 does the
                    // same for a StatefulHolder.
                    statefulNode.pendingState = null;
                    ColorConverter.invalidate(statefulNode);
                    CommonUtils.refreshState(statefulNode);
                    Logger3.logState(statefulNode);
                    return Boolean.TRUE;
                }
                case 19: {
                    RemoteAction remoteAction = (RemoteAction) this.receiver;
                    ActionUtils.dispatch(remoteAction);
                    return Unit.INSTANCE;
                }
                case 20: {
                    final AttachableStateHolder attachableStateHolder = (AttachableStateHolder) this.receiver;
                    // An attached holder yields a single-item result built by ListUtils.wrap; a
                    // detached one yields the shared TextContextMenuData.EMPTY.
                    return attachableStateHolder.attached ? ListUtils.wrap(attachableStateHolder) : TextContextMenuData.EMPTY;
                }
                case 21: {
                    CoreInputConnection coreInputConnection = (CoreInputConnection) this.receiver;
                    // Builds a new BaseInputConnection on the receiver's view with fullEditor
                    // false, so each call returns a fresh connection.
                    return new BaseInputConnection(coreInputConnection.view, false);
                }
                case 22: {
                    TimestampSource timestampSource = (TimestampSource) this.receiver;
                    // Takes one reading from the source and wraps it in a new TimestampValue.
                    long currentLevel = timestampSource.getTimestamp();
                    return new TimestampValue(currentLevel);
                }
                case 23: {
                    StatefulHolder statefulHolder = (StatefulHolder) this.receiver;
                    statefulHolder.pendingState = null;
                    ColorConverter.invalidate(statefulHolder);
                    CommonUtils.refreshState(statefulHolder);
                    Logger3.logState(statefulHolder);
                    return Boolean.TRUE;
                }
                case 24: {
                    ToggleHost toggleHost = (ToggleHost) this.receiver;
                    // Sets flag to the opposite of expanded, so an expanded host gets false and a
                    // collapsed one true.
                    toggleHost.flag.setValue(!toggleHost.expanded);
                    return Unit.INSTANCE;
                }
                case 25: {
                    TopicPickerActivity topicPickerActivity = (TopicPickerActivity) this.receiver;
                    TopicPickerActivity.Companion companion = TopicPickerActivity.Companion;
                    // Picks the branch first-launch category when the view model's branch is
                    // enabled, otherwise the plain first-launch category.
                    return topicPickerActivity.getViewModel().branch.isEnabled() ? UsageEvent.EventCategory.branch_firstlaunch
                            : UsageEvent.EventCategory.firstlaunch;
                }
                case 26: {
                    // The callback is read once and run only when non-null; its own return value
                    // is discarded.
                    Action callback = ((TopicSpacePage) this.receiver).pendingCallback;
                    if (callback != null) {
                        callback.invoke();
                    }
                    return Unit.INSTANCE;
                }
                case 27: {
                    ((StateHolder2) this.receiver).activity.finish();
                    return Unit.INSTANCE;
                }
                case 28: {
                    MutableStateHolder mutableStateHolder = (MutableStateHolder) this.receiver;
                    // Writes q7a.a into the state even when it already holds it, and returns that
                    // same value.
                    Unit unit = Unit.INSTANCE;
                    mutableStateHolder.state.setValue(unit);
                    return unit;
                }
                default: {
                    // Any mode not matched above, negative bytes included, shows the play button
                    // of the receiver VideoAdItemView.
                    VideoAdItemView.showPlayButton((VideoAdItemView) this.receiver);
                    return Unit.INSTANCE;
                }
            }
        } catch (Throwable thrown) {
            // Rethrows the original throwable without wrapping, so callers see its real checked or
            // unchecked type.
            throw sneakyThrow(thrown);
        }
    }

    // rethrows any throwable, checked or not, without wrapping it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so the throwable is thrown as is; the method never returns, and
        // its RuntimeException return type only lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
