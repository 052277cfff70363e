/*
 * Packs many small callbacks into one ActionHandler3. The type byte picks a branch in apply, owner
 * and target carry that branch's two captured objects, and the argument is cast per branch too.
 * The branches build a section header subtitle, place layout items, compute a text selection
 * outline and layered decorations, register state children or listeners, and attach content to a
 * lifecycle. Most branches return VoidValue.INSTANCE; the registration branches return a
 * disposable, and the request branches return the delegate's result.
 */
package unnamed;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.Path;
import android.os.Looper;
import android.view.View;

import com.flipboard.data.models.ValidSectionLink;

import flipboard.app.R;
import flipboard.activities.FlipboardActivity;
import flipboard.gui.board.HomeCarouselActivity;
import flipboard.model.CommentaryResult;
import flipboard.model.Metric;
import flipboard.model.UserCommsItem;

import java.util.Iterator;
import java.util.List;

public final class BranchedFunction implements ActionHandler3 {
    public final byte type;
    public final Object owner;
    public final Object target;

    /**
     * This constructor always builds the type-5 decoration branch; the SelectionHighlighter
     * argument is not stored.
     */
    public BranchedFunction(SelectionHighlighter selectionHighlighter, TaggedRange taggedRange, FlagSource flagSource) {
        this.type = 5;
        this.owner = taggedRange;
        this.target = flagSource;
    }

    // The branch is chosen by the type given at construction.
    @Override
    public final Object apply(Object obj) {
        // Any type outside 0 to 18 falls to the default content-attachment branch. Every branch
        // casts owner, target and the argument, and throws ClassCastException if they are of other
        // types.
        switch (this.type) {
            case 0:
                String str = (String) this.owner;
                SectionContentGuideController sectionContentGuideController = (SectionContentGuideController) this.target;
                Context context = sectionContentGuideController.activity;
                CommentaryResult commentaryResult = (CommentaryResult) obj;
                commentaryResult.getClass();
                // Only the first metric typed "follower" is formatted, even if more match.
                String followerText = null;
                Iterable profileMetrics = commentaryResult.getProfileMetrics();
                if (profileMetrics != null) {
                    Iterator iterator = profileMetrics.iterator();
                    Metric followerMetric = null;
                    while (iterator.hasNext()) {
                        Metric metric = (Metric) iterator.next();
                        if (GsonHelper.equalsNullable(metric.getType(), "follower")) {
                            followerMetric = metric;
                            break;
                        }
                    }
                    if (followerMetric != null) {
                        followerText = AppUtils.formatMetric(context, followerMetric);
                    }
                }
                if (followerText != null) {
                    // With follower text and a non-blank str, the result is the follower text,
                    // then the separator string, then str. A blank or null str is replaced by the
                    // follower text, and with no follower metric str stays as given, possibly
                    // null.
                    if (str != null && !TextChecks.isBlank(str)) {
                        str = DeviceUtils.concat(followerText, context.getString(R.string.attribution_inline_activity_separator), str);
                    } else {
                        str = followerText;
                    }
                }
                // Posting to headerView runs the header update from that view's message queue, not
                // inside this call.
                sectionContentGuideController.headerView.post(new BranchedRunnable(sectionContentGuideController, str, (byte) 3));
                return VoidValue.INSTANCE;
            case 1:
                ((Action) this.owner).invoke();
                // The owner action runs before the commentary item is updated.
                CommentaryItem.update((CommentaryItem) this.target);
                return VoidValue.INSTANCE;
            case 2:
                // Places the item at offsets 0, 0 with the transform's layer config.
                PlacementArea.placeWithDefaults((PlacementArea) obj, (PlacedItem) this.owner, 0, 0, ((TransformParams) this.target).layerConfig, 4);
                return VoidValue.INSTANCE;
            case 3:
                return new BranchedDisposable((StateCell) this.owner, (EventEmitter) this.target, (byte) 3);
            case 4:
                Action action = (Action) this.owner;
                Action action2 = (Action) this.target;
                Closable closable = (Closable) obj;
                action.invoke();
                // action always runs. The closable is closed when there is no action2 or when it
                // returns true, so a null action2 means always close.
                if (action2 == null || ((Boolean) action2.invoke()).booleanValue()) {
                    closable.close();
                }
                return VoidValue.INSTANCE;
            case 5:
                TaggedRange taggedRange = (TaggedRange) this.owner;
                // Bit 1 of the flags adds layerOne, bit 2 adds layerTwo and bit 4 adds layerThree
                // on top of the delegate's base decoration.
                int flags = ((FlagSource) this.target).flags.getInt();
                EffectHolder effectHolder = (EffectHolder) obj;
                ContentDelegate baseDelegate = ((ContentSource) taggedRange.item).getDelegate();
                Decoration base = baseDelegate == null ? null : baseDelegate.base;
                ContentDelegate firstDelegate = (1 & flags) != 0 ? ((ContentSource) taggedRange.item).getDelegate() : null;
                // Combining is null-aware on the left: a null so far just takes the next layer,
                // but a non-null one still calls combine even when the next layer is null.
                Decoration combined = base == null ? firstDelegate == null ? null : firstDelegate.layerOne : base.combine(firstDelegate == null ? null : firstDelegate.layerOne);
                ContentDelegate secondDelegate = (flags & 2) != 0 ? ((ContentSource) taggedRange.item).getDelegate() : null;
                Decoration combined2 = combined == null ? secondDelegate == null ? null : secondDelegate.layerTwo : combined.combine(secondDelegate == null ? null : secondDelegate.layerTwo);
                Decoration decoration;
                // Example: flags 5 gives base.combine(layerOne), then combine(null) for the clear
                // bit 2, then combine(layerThree). Flags 0 with no delegate gives null.
                if ((flags & 4) != 0) {
                    ContentDelegate thirdDelegate = ((ContentSource) taggedRange.item).getDelegate();
                    decoration = thirdDelegate == null ? null : thirdDelegate.layerThree;
                } else {
                    decoration = null;
                }
                // The final decoration and range are wrapped in an ActionHandler4 for the holder's
                // factory, and the factory's product replaces effectHolder.result.
                effectHolder.result = effectHolder.factory.create(new ActionHandler4(new FeedbackResponse(), taggedRange, combined2 == null ? decoration : combined2.combine(decoration), (byte) 24));
                return VoidValue.INSTANCE;
            case 6:
                SelectionHighlighter highlighter = (SelectionHighlighter) this.owner;
                TaggedRange taggedRange2 = (TaggedRange) this.target;
                OutlineTarget outlineTarget = (OutlineTarget) obj;
                StyledText currentText = highlighter.text;
                ObservableValue layoutState = highlighter.layoutState;
                TextLayoutSnapshot layoutSnapshot = (TextLayoutSnapshot) layoutState.getValue();
                StyledText layoutText;
                LayoutInputData layoutInput;
                if (layoutSnapshot != null && (layoutInput = layoutSnapshot.input) != null) {
                    layoutText = layoutInput.text;
                } else {
                    layoutText = null;
                }
                PathWrapper highlightPath;
                // The outline is built only when the layout snapshot was made from the
                // highlighter's current text. A stale or missing layout, or no selection range,
                // leaves the outline target untouched.
                if (GsonHelper.equalsNullable(currentText, layoutText)) {
                    TextLayoutSnapshot currentLayout = (TextLayoutSnapshot) layoutState.getValue();
                    if (currentLayout != null) {
                        LineLayout lines = currentLayout.lines;
                        TaggedRange range = SelectionHighlighter.selectionRange(taggedRange2, currentLayout);
                        if (range != null) {
                            int rangeEnd = range.end;
                            int rangeStart = range.start;
                            highlightPath = currentLayout.pathForRange(rangeStart, rangeEnd);
                            Point2 startBounds = currentLayout.boundsAt(rangeStart);
                            // rangeEnd is treated as exclusive, so the last selected character's
                            // bounds are read at rangeEnd - 1.
                            int lastIndex = rangeEnd - 1;
                            Point2 endBounds = currentLayout.boundsAt(lastIndex);
                            // On a single line the path shifts by the smaller x of the two ends;
                            // across lines x stays 0, and the first character's y is always used.
                            // Example: start at (40, 100) and end at (10, 100) gives offsetX 10
                            // and a translation of (-10, -100).
                            float offsetX = lines.lineForOffset(rangeStart) == lines.lineForOffset(lastIndex) ? Math.min(endBounds.x, startBounds.x) : 0.0f;
                            float offsetY = startBounds.y;
                            // both packed floats are negated by flipping their sign bits
                            long offset = ((long) Float.floatToRawIntBits(offsetX) << 32
                                    | Float.floatToRawIntBits(offsetY) & 0xffffffffL) ^ 0x8000000080000000L;
                            // The path's matrix is created once and reset on later uses, then set
                            // to the translation and applied to the path in place.
                            Matrix existingMatrix = highlightPath.matrix;
                            if (existingMatrix == null) {
                                highlightPath.matrix = new Matrix();
                            } else {
                                existingMatrix.reset();
                            }
                            Matrix translation = highlightPath.matrix;
                            translation.setTranslate(Float.intBitsToFloat((int) (offset >> 32)),
                                    Float.intBitsToFloat((int) (offset & 0xffffffffL)));
                            Path highlightSource = highlightPath.path;
                            highlightSource.transform(highlightPath.matrix);
                        } else {
                            highlightPath = null;
                        }
                    } else {
                        highlightPath = null;
                    }
                } else {
                    highlightPath = null;
                }
                PathShape pathShape = null;
                if (highlightPath != null) {
                    pathShape = new PathShape(highlightPath);
                }
                if (pathShape != null) {
                    outlineTarget.setShape(pathShape);
                    outlineTarget.setClip(true);
                }
                return VoidValue.INSTANCE;
            case 7:
                List firstPlacements = (List) this.owner;
                List lazyPlacements = (List) this.target;
                PlacementArea placementArea = (PlacementArea) obj;
                // Items with fixed timestamp offsets are placed first, then lazy ones whose offset
                // comes from invoking their action, or 0 when that action is null. A null list is
                // skipped.
                if (firstPlacements != null) {
                    int size = firstPlacements.size();
                    for (int placementIndex = 0; placementIndex < size; placementIndex++) {
                        ValuePair pair = (ValuePair) firstPlacements.get(placementIndex);
                        PlacementArea.placeAt(placementArea, (PlacedItem) pair.first, ((TimestampValue) pair.second).value);
                    }
                }
                if (lazyPlacements != null) {
                    int lazySize = lazyPlacements.size();
                    for (int lazyIndex = 0; lazyIndex < lazySize; lazyIndex++) {
                        ValuePair lazyPair = (ValuePair) lazyPlacements.get(lazyIndex);
                        PlacedItem placedItem = (PlacedItem) lazyPair.first;
                        Action offsetAction = (Action) lazyPair.second;
                        PlacementArea.placeAt(placementArea, placedItem, offsetAction != null ? ((TimestampValue) offsetAction.invoke()).value : 0L);
                    }
                }
                return VoidValue.INSTANCE;
            case 8:
                ScreenHost screenHost = (ScreenHost) this.owner;
                Section sectionState3 = (Section) this.target;
                boolean booleanValue = (Boolean) obj;
                FlipboardActivity activity = ToastUtils.activityOf(screenHost);
                // Only a true argument with a non-null display title shows the
                // "add_magazine_to_home" item; otherwise nothing happens.
                if (booleanValue) {
                    UserCommsDisplay commsDisplay = UserCommsDisplay.instance;
                    String magazineTitle = sectionState3.getTitleForDisplay();
                    if (magazineTitle != null) {
                        UserCommsDisplay.showItemById("add_magazine_to_home", null, new ActionDispatcher5(activity, magazineTitle, sectionState3, "layout_nav_bar", (byte) 13));
                    }
                }
                return VoidValue.INSTANCE;
            case 9:
                TopicSpacePage topicSpacePage = (TopicSpacePage) this.owner;
                List list = (List) this.target;
                ValidSectionLink validSectionLink = (ValidSectionLink) obj;
                AppSessionManager appSessionManager = AppSessionManager.instance;
                appSessionManager.getClass();
                // The link is resolved to a section of the current account before that section is
                // opened with the given list.
                TopicSpacePage.openSection(topicSpacePage, appSessionManager.getCurrentAccount().findSection(validSectionLink), true, true, false, null, list, 16);
                return VoidValue.INSTANCE;
            case 10:
                // Launches ScaleLoopAction on the owner scope with UNDISPATCHED start; the
                // returned disposable gets no reference to the launched task.
                AppPrefsHub.launch((TaskScope) this.owner, null, StartMode.UNDISPATCHED, new ScaleLoopAction((StateHolder) this.target, null), 1);
                return new SimpleDisposable((byte) 3);
            case 11:
                StateHolder stateHolder = (StateHolder) this.owner;
                StateHolder stateHolder2 = (StateHolder) this.target;
                // Registration happens immediately, and the returned type-5 disposable holds both
                // holders.
                stateHolder.children.add(stateHolder2);
                return new BranchedDisposable(stateHolder, stateHolder2, (byte) 5);
            case 12:
                StateHolder stateHolder3 = (StateHolder) this.owner;
                StateListener stateListener = (StateListener) this.target;
                // The listener is added before the type-7 disposable for it is returned.
                stateHolder3.listeners.add(stateListener);
                return new BranchedDisposable(stateHolder3, stateListener, (byte) 7);
            case 13:
                StateHolder stateHolder4 = (StateHolder) this.owner;
                // Unlike types 11 and 12, nothing is registered here; only the type-6 disposable
                // is created.
                return new BranchedDisposable(stateHolder4, (StateWatcher) this.target, (byte) 6);
            case 14:
                ActionSheet actionSheet = (ActionSheet) this.owner;
                EntryKey entryKey = (EntryKey) this.target;
                EntryState entryState = (EntryState) obj;
                SyncLock syncLock = (SyncLock) actionSheet.lock;
                // The map change happens under the sheet's lock: active entries are put under the
                // key, and inactive ones are removed.
                synchronized (syncLock) {
                    if (entryState.isActive()) {
                        ((EntryMap) actionSheet.entries).put(entryKey, entryState);
                    } else {
                        ((EntryMap) actionSheet.entries).remove(entryKey);
                    }
                }
                return VoidValue.INSTANCE;
            case 15:
                ((Long) obj).getClass();
                VeilAnimation veilAnimation = (VeilAnimation) this.owner;
                ActionHandler3 actionHandler3 = (ActionHandler3) this.target;
                // The argument must be a non-null Long but is otherwise unused. velocity is read
                // and zeroed before the handler runs, so a value of 3.5 is delivered once, and a
                // later call hands over 0 unless velocity is set again.
                float velocity = veilAnimation.velocity;
                veilAnimation.velocity = 0.0f;
                actionHandler3.apply(Float.valueOf(velocity));
                return VoidValue.INSTANCE;
            case 16:
                HomeCarouselActivity homeCarouselActivity = (HomeCarouselActivity) this.owner;
                View view = (View) this.target;
                UserCommsItem userCommsItem = (UserCommsItem) obj;
                UserCommsDisplay userCommsDisplay = UserCommsDisplay.instance;
                userCommsItem.getClass();
                String title = userCommsItem.getTitle();
                // With no last subscription or no display title, the empty string is formatted
                // into the item title.
                String subscriptionTitle = "";
                Section sectionState32 = UserCommsDisplay.lastSubscription;
                if (sectionState32 != null) {
                    String titleForDisplay = sectionState32.getTitleForDisplay();
                    if (titleForDisplay != null) {
                        subscriptionTitle = titleForDisplay;
                    }
                }
                UserCommsDisplay.display(userCommsItem, homeCarouselActivity, view, null, UserCommsDisplay.formatString(title, subscriptionTitle), null, null, null, null, 500);
                return VoidValue.INSTANCE;
            case 17:
                TaskBinder taskBinder = (TaskBinder) this.owner;
                TaskRequest taskRequest = (TaskRequest) this.target;
                RequestData requestData = (RequestData) obj;
                // Request data must be non-null, and the processor's result is returned as is,
                // unlike the VoidValue branches.
                requestData.getClass();
                return taskBinder.processor.process(requestData, taskRequest);
            case 18:
                ActionBinder actionBinder = (ActionBinder) this.owner;
                ActionRequest actionRequest = (ActionRequest) this.target;
                RequestData requestData2 = (RequestData) obj;
                // Same as the branch above, but through the binder's resolver.
                requestData2.getClass();
                return actionBinder.resolver.resolve(requestData2, actionRequest);
            default:
                ContentWrapper contentWrapper = (ContentWrapper) this.owner;
                ComposableLambda2 composableLambda2 = (ComposableLambda2) this.target;
                ViewTreeInfo viewTreeInfo = (ViewTreeInfo) obj;
                // A disposed wrapper ignores every call; otherwise the new content is recorded
                // first.
                if (!contentWrapper.disposed) {
                    ReferenceHolder holder = viewTreeInfo.getOwner();
                    View view2 = viewTreeInfo.view;
                    LifecycleHandle lifecycle = holder.getLifecycle();
                    contentWrapper.lastContent = composableLambda2;
                    if (contentWrapper.attachedLifecycle == null) {
                        // The first call attaches the lifecycle on the view's looper thread:
                        // directly when already on it, otherwise by posting a runnable, which also
                        // covers a thread with no looper.
                        if (!GsonHelper.equalsNullable(Looper.myLooper(), view2.getHandler().getLooper())) {
                            view2.post(new BranchedRunnable(contentWrapper, lifecycle, (byte) 23));
                        } else {
                            contentWrapper.attachedLifecycle = lifecycle;
                            lifecycle.addObserver(contentWrapper);
                        }
                    } else if (((TrackedLifecycle) lifecycle).state.isAtLeast(LifecycleState.CREATED)) {
                        contentWrapper.delegate.setContent(new ComposableLambda2(-1723985096, true, new ContentLambda(contentWrapper, viewTreeInfo, composableLambda2, (byte) 14)));
                    }
                }
                return VoidValue.INSTANCE;
        }
    }

    /**
     * General constructor: type selects the apply branch, and owner and target must match the
     * types that branch casts to.
     */
    public BranchedFunction(Object owner, Object target, byte type) {
        this.type = type;
        this.owner = owner;
        this.target = target;
    }
}
