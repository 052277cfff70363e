/*
 * Library code that the original build merged into TaskDispatcher: Compose's positioned, bounds,
 * subcompose, snapshot-flow, node-state, text-input and context-menu steps, a service-loader classpath scan, lazy
 * holders, saved-state bundles, lifecycle observers, style owners, sized providers, a Room-style
 * fetch, remote actions, timestamps and toggles. Left out of the build: it needs those libraries'
 * internals and nothing compiled in the app builds these kinds. The case bodies stand here
 * verbatim, one static method per kind, as they stood in TaskDispatcher.invoke.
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
import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.URI;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.Set;

final class TaskDispatcherLibraryKinds {
    private static Enumeration<URL> resourcesOf(ClassLoader classLoader, String name) {
        try {
            return classLoader.getResources(name);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
    static void kind0(Object receiver, TaskDispatcher self) {
        final PositionedDispatch onPositionedDispatch = (PositionedDispatch) receiver;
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

    static void kind1(Object receiver, TaskDispatcher self) {
        ClasspathScanner classpathScanner = (ClasspathScanner) receiver;
        ClassLoader classLoader = classpathScanner.classLoader;
        ScanContext scanContext = classpathScanner.context;
        // Resources named by the empty string are the class loader's root locations;
        // only those with the file protocol become directory groups below.
        Enumeration<URL> enumeration = resourcesOf(classLoader, "");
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
                group = new OverrideGroup(scanContext, FileEntryFactory.create(new File(URI.create(url.toString()))));
            }

            if (group != null) {
                entries.add(group);
            }
        }

        // Each manifest found marks a root; only URLs starting with jar:file: are
        // turned into jar groups.
        Enumeration<URL> manifests = resourcesOf(classLoader, "META-INF/MANIFEST.MF");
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
                    ClasspathEntry parent = GeometryUtil.createJarEntry(FileEntryFactory.create(new File(URI.create(urlString.substring(4, index)))), scanContext, new ProfileMetricFilter((byte) 13));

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

    static void kind2(Object receiver, TaskDispatcher self) {
        final LazyHolder holder = (LazyHolder) receiver;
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


    static void kind3(Object receiver, TaskDispatcher self) {
        final BundleProvider bundleProvider = (BundleProvider) receiver;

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

    static void kind5(Object receiver, TaskDispatcher self) {
        ReferenceHolder holder = (LifecycleHost) receiver;
        holder.getLifecycle().a(new LifecycleObserver2(holder, (byte) 0));
        return Unit.INSTANCE;
    }

    static void kind6(Object receiver, TaskDispatcher self) {
        BoundsHost boundsHost = (BoundsHost) receiver;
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

    static void kind11(Object receiver, TaskDispatcher self) {
        OsHolder osHolder = (OsHolder) receiver;
        return ToastUtils.lookup(osHolder, osHolder.key);
    }

    static void kind12(Object receiver, TaskDispatcher self) {
        ArrayList list = (ArrayList) receiver;
        // Takes the first element, so an empty list throws IndexOutOfBoundsException,
        // which propagates unchanged.
        StyleKey attribute = (StyleKey) list.get(0);
        return attribute.getOwner();
    }

    static void kind13(Object receiver, TaskDispatcher self) {
        SizeHolder sizeHolder = (SizeHolder) receiver;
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

    static void kind14(Object receiver, TaskDispatcher self) {
        Fetcher fetcher = (Fetcher) receiver;

        String str = fetcher.key();
        Repository repository = (Repository) fetcher.repository;
        // The repository is opened and begun before its database query builder runs
        // the query for the fetcher's key; the query result is returned as is.
        repository.open();
        repository.begin();
        return repository.getDatabase().getQueryBuilder().query(str);
    }


    static void kind15(Object receiver, TaskDispatcher self) {
        SnapshotFlowManager snapshotFlowManager = (SnapshotFlowManager) receiver;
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


    static void kind16(Object receiver, TaskDispatcher self) {
        SubcomposeState state = ((SubcomposeLayoutHolder) receiver).getSubcomposeState();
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

    static void kind18(Object receiver, TaskDispatcher self) {
        StatefulNode statefulNode = (StatefulNode) receiver;
        // Clears the pending state first, then invalidates, refreshes and logs the
        // node in that order, and reports success with Boolean.TRUE; case 23 does the
        // same for a StatefulHolder.
        statefulNode.pendingState = null;
        ColorConverter.invalidate(statefulNode);
        CommonUtils.refreshState(statefulNode);
        Logger3.logState(statefulNode);
        return Boolean.TRUE;
    }

    static void kind19(Object receiver, TaskDispatcher self) {
        RemoteAction remoteAction = (RemoteAction) receiver;
        ActionUtils.dispatch(remoteAction);
        return Unit.INSTANCE;
    }

    static void kind21(Object receiver, TaskDispatcher self) {
        CoreInputConnection coreInputConnection = (CoreInputConnection) receiver;
        // Builds a new BaseInputConnection on the receiver's view with fullEditor
        // false, so each call returns a fresh connection.
        return new BaseInputConnection(coreInputConnection.view, false);
    }

    static void kind22(Object receiver, TaskDispatcher self) {
        TimestampSource timestampSource = (TimestampSource) receiver;
        // Takes one reading from the source and wraps it in a new TimestampValue.
        long currentLevel = timestampSource.getTimestamp();
        return new TimestampValue(currentLevel);
    }

    static void kind23(Object receiver, TaskDispatcher self) {
        StatefulHolder statefulHolder = (StatefulHolder) receiver;
        statefulHolder.pendingState = null;
        ColorConverter.invalidate(statefulHolder);
        CommonUtils.refreshState(statefulHolder);
        Logger3.logState(statefulHolder);
        return Boolean.TRUE;
    }

    static void kind24(Object receiver, TaskDispatcher self) {
        ToggleHost toggleHost = (ToggleHost) receiver;
        // Sets flag to the opposite of expanded, so an expanded host gets false and a
        // collapsed one true.
        toggleHost.flag.setValue(!toggleHost.expanded);
        return Unit.INSTANCE;
    }

    static void kind28(Object receiver, TaskDispatcher self) {
        MutableStateHolder mutableStateHolder = (MutableStateHolder) receiver;
        // Writes q7a.a into the state even when it already holds it, and returns that
        // same value.
        Unit unit = Unit.INSTANCE;
        mutableStateHolder.state.setValue(unit);
        return unit;
    }
    static void kind20(Object receiver, TaskDispatcher self) {
        final AttachableStateHolder attachableStateHolder = (AttachableStateHolder) receiver;
        // An attached holder yields a single-item result built by ListUtils.wrap; a
        // detached one yields the shared TextContextMenuData.EMPTY.
        return attachableStateHolder.attached ? ListUtils.wrap(attachableStateHolder) : TextContextMenuData.EMPTY;
    }
}
