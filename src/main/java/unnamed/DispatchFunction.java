/*
 * Implements a one-argument function whose behaviour is fixed by a kind byte chosen at
 * construction. invoke switches on that byte, casts the captured target and the argument to the
 * types that branch expects, and returns a computed value, a Boolean predicate result or Unit. An
 * instance serves one branch for its whole life, and a target or argument of the wrong type ends
 * in a ClassCastException. Branches range from section and topic predicates to layer-property
 * updates with dirty bits, snapshot read tracking, clamped slider deltas, locale capitalization
 * and activity navigation.
 */
package unnamed;

import kotlin.reflect.KProperty;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.BaseBundle;

import androidx.constraintlayout.widget.Group;

import com.flipboard.data.models.ValidSectionLink;

import flipboard.activities.TopicPickerActivity;
import flipboard.activities.TvVideoActivity;
import flipboard.gui.board.HomeCarouselActivity;
import flipboard.gui.section.item.VideoAdItemView;
import flipboard.history.ViewHistoryActivity;
import flipboard.home.TabletTocActivity;
import flipboard.model.FeedItem;
import flipboard.model.SidebarGroup;
import flipboard.model.TopicInfo;

import java.util.List;
import java.util.Locale;

/**
 * Shared one-argument function whose behaviour is selected by {@link #kind}
 * and which works on the captured {@link #target}.
 */
public final class DispatchFunction implements Function1 {
    /**
     * Selects the branch in invoke: values 0 through 28 have their own case, and any other value
     * falls into the default toggle branch.
     */
    public final byte kind;
    /**
     * Captured receiver; its runtime type must match the type the branch for kind casts it to.
     */
    public final Object target;

    /**
     * Nothing is validated here, so a target that does not fit the kind only fails when invoke
     * runs.
     */
    public DispatchFunction(Object target, byte kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke(Object obj) {
        // Stays null unless a branch assigns it; cases 2 and 15 rely on that to report whether a
        // match or dispatch happened.
        Object result = null;
        Object obj2 = this.target;
        // Shared flag that defaults to true; cases 4 and 21 clear it when their checks fail, and
        // it then decides consumption or the returned Boolean.
        boolean z = true;
        switch (this.kind) {
            case 0:
                TimeRangeDelegate timeRangeDelegate = (TimeRangeDelegate) obj2;
                // Unwraps the LongValue argument, resolves it against the delegate's own origin
                // and limit, and wraps the result in a new LongValue.
                return new LongValue(timeRangeDelegate.resolve(timeRangeDelegate.origin, ((LongValue) obj).value, timeRangeDelegate.limit));
            case 1:
                FeedItem feedItem = (FeedItem) obj2;
                SidebarGroup it = (SidebarGroup) obj;
                // Predicate that is true when the sidebar group's id equals the feed item's group
                // id; areEqual also counts two nulls as equal.
                return Boolean.valueOf(Intrinsics.areEqual(it.groupId, feedItem.getGroupId()));
            case 2:
                List list = (List) obj2;
                Section it2 = (Section) obj;
                // Looks for a topic with the same remote id as the section
                for (Object item : list) {
                    if (Intrinsics.areEqual(((TopicInfo) item).remoteid, it2.toc.getRemoteid())) {
                        result = item;
                        break;
                    }
                }
                // True if any topic in the captured list matched; an empty list gives false.
                return Boolean.valueOf(result != null);
            case 3:
                SectionViewAdapter sectionLinkHolder = (SectionViewAdapter) obj2;
                ValidSectionLink it4 = (ValidSectionLink) obj;
                Function1 function1 = sectionLinkHolder.itemDecorator;
                // The callback is optional; with none set the link is dropped and Unit is still
                // returned.
                if (function1 != null) {
                    function1.invoke(it4);
                }
                return Unit.INSTANCE;
            case 4:
                MultiTypeHolder multiTypeHolder = (MultiTypeHolder) obj2;
                RefreshCallback refreshCallback = (RefreshCallback) obj;
                long j = refreshCallback.position;
                SectionState sectionState = (SectionState) multiTypeHolder.secondary;
                SectionMetadata sectionMetadata;
                // The cursor moves only when the section is active, its current text is non-empty
                // and metadata with a layout exists; any failed check leaves z false.
                if (sectionState.isActive() && sectionState.currentValue().content.text.length() != 0
                        && (sectionMetadata = sectionState.metadata) != null && sectionMetadata.getLayout() != null) {
                    multiTypeHolder.updateCursor(sectionState.currentValue(), j, false, CursorAdjustment.DEFAULT);
                } else {
                    z = false;
                }
                if (z) {
                    // Consumption follows a successful update, so a refresh that skipped the
                    // update is left unconsumed.
                    refreshCallback.consume();
                }
                return Unit.INSTANCE;
            case 5:
                FeedDescriptor feedDescriptor = (FeedDescriptor) obj2;
                PreferenceStore store = (PreferenceStore) obj;
                PreferenceKeys.apply(store, feedDescriptor.value);
                return Unit.INSTANCE;
            case 6:
                Function0 function0 = (Function0) obj2;
                ((List) obj).add((Float) function0.invoke());
                return Boolean.TRUE;
            case 7:
                ((ValueConsumer) obj2).accept(obj);
                // Hands the argument to the consumer and returns it unchanged, so the branch can
                // sit in a chain of transformations.
                return obj;
            case 8:
                ScaleParams scaleParams = (ScaleParams) obj2;
                LayerProperties layerProperties = (LayerProperties) obj;
                float f = scaleParams.elevation;
                // Elevation is multiplied by the layer's density; for example, elevation 4 at
                // density 2.5 sets a shadow elevation of 10.
                layerProperties.setShadowElevation(layerProperties.graphicsDensity.getDensity() * f);
                layerProperties.setShape(scaleParams.shape);
                layerProperties.setClip(scaleParams.clip);
                layerProperties.setAmbientShadowColor(scaleParams.ambientColor);
                layerProperties.setSpotShadowColor(scaleParams.spotColor);
                return Unit.INSTANCE;
            case 9:
                TransformParams transformParams = (TransformParams) obj2;
                LayerProperties layerProperties2 = (LayerProperties) obj;
                layerProperties2.setScaleX(transformParams.scaleX);
                layerProperties2.setScaleY(transformParams.scaleY);
                layerProperties2.setAlpha(transformParams.alpha);
                // Shadow elevation is forced to zero in this branch, whatever the parameters hold.
                layerProperties2.setShadowElevation(0.0f);
                // Fields written directly also mark their bit in the dirty flags
                float f2 = transformParams.rotationX;
                // The inequality check skips both the write and the flag for an unchanged value,
                // so repeating an identical transform leaves dirtyFlags as it was.
                if (layerProperties2.rotationX != f2) {
                    layerProperties2.dirtyFlags |= 1024;
                    layerProperties2.rotationX = f2;
                }
                float f3 = transformParams.rotationY;
                if (layerProperties2.rotationY != f3) {
                    layerProperties2.dirtyFlags |= 2048;
                    layerProperties2.rotationY = f3;
                }
                layerProperties2.setCameraDistance(transformParams.cameraDistance);
                layerProperties2.setShape(transformParams.shape);
                layerProperties2.setClip(transformParams.clip);
                layerProperties2.setAmbientShadowColor(transformParams.ambientShadowColor);
                layerProperties2.setSpotShadowColor(transformParams.spotShadowColor);
                byte b = transformParams.compositingStrategy;
                if (layerProperties2.compositingStrategy != b) {
                    layerProperties2.dirtyFlags |= 524288;
                    layerProperties2.compositingStrategy = b;
                }
                ColorValue colorValue = transformParams.colorFilter;
                // areEqual compares the filters by value and accepts null, so clearing a filter to
                // null still sets its flag.
                if (!Intrinsics.areEqual(layerProperties2.colorFilter, colorValue)) {
                    layerProperties2.dirtyFlags |= 1048576;
                    layerProperties2.colorFilter = colorValue;
                }
                return Unit.INSTANCE;
            case 10:
                SingleSubscriptionManager singleSubscriptionManager = (SingleSubscriptionManager) obj2;
                SnapshotSubscription subscription = singleSubscriptionManager.subscription;
                if (!Intrinsics.areEqual(singleSubscriptionManager.subscription, subscription)) {
                    StateChecks.throwIllegalState("Requested a SingleSubscriptionSnapshotFlowManager to manage multiple subscriptions");
                }
                // Watched objects are kept in one of two forms: a single object field while only
                // one has been seen, or a set once there are more; the two fields are never both
                // non-null.
                SlotTableSnapshot slotTableSnapshot = singleSubscriptionManager.workingWatchSet;
                Object obj4 = singleSubscriptionManager.workingSoleWatchedObject;
                if (slotTableSnapshot == null) {
                    if (obj4 == null) {
                        // The first watched object goes into the single-object field without
                        // allocating a set.
                        singleSubscriptionManager.workingSoleWatchedObject = obj;
                    } else {
                        // A second watched object switches over to a set
                        SlotTableSnapshot emptySet = SlotTableSnapshots.EMPTY;
                        SlotTableSnapshot slotTableSnapshot2 = new SlotTableSnapshot();
                        slotTableSnapshot2.add(obj4);
                        slotTableSnapshot2.add(obj);
                        singleSubscriptionManager.workingWatchSet = slotTableSnapshot2;
                        singleSubscriptionManager.workingSoleWatchedObject = null;
                    }
                } else {
                    if (obj4 != null) {
                        // Both forms being populated at once breaks that rule and is reported as
                        // an illegal state before the add.
                        StateChecks.throwIllegalState("workingSoleWatchedObject must be null when workingWatchSet is non-null");
                    }
                    slotTableSnapshot.add(obj);
                }
                return Unit.INSTANCE;
            case 11:
                SnapshotFlowManager snapshotFlowManager = (SnapshotFlowManager) obj2;
                // The reads and writes of the shared flow state below happen under the manager's
                // lock, so creating and registering a map is atomic with recording the read.
                synchronized (snapshotFlowManager.lock) {
                    SnapshotFlowState snapshotFlowState = snapshotFlowManager.state;
                    Object obj5 = snapshotFlowState.currentScope;
                    int i = snapshotFlowState.currentToken;
                    ObserverMap observerMap = snapshotFlowState.currentMap;
                    // The map for the current scope is created lazily on the first read and
                    // registered in scopeMaps under that scope; later reads reuse it through
                    // currentMap.
                    if (observerMap == null) {
                        observerMap = new ObserverMap();
                        snapshotFlowState.currentMap = observerMap;
                        snapshotFlowState.scopeMaps.put(obj5, observerMap);
                    }
                    // Records the argument as read, tagged with the current token and scope.
                    snapshotFlowState.recordRead(obj, i, obj5, observerMap);
                }
                return Unit.INSTANCE;
            case 12:
                PackageItemViewHolder packageItemViewHolder = (PackageItemViewHolder) obj2;
                ValidSectionLink validSectionLink = (ValidSectionLink) obj;
                // Delegates navigation for the tapped link to the holder's listener.
                LinkNavigator.navigate(packageItemViewHolder.listener, validSectionLink);
                return Unit.INSTANCE;
            case 13:
                Drawable drawable = (Drawable) obj2;
                PaintScope draw = (PaintScope) obj;
                CanvasHandle canvas = draw.getContext().getCanvas();
                // The size is packed as two float bits: width high, height low
                drawable.setBounds(0, 0, (int) Float.intBitsToFloat((int) (draw.getSize() >> 32)), (int) Float.intBitsToFloat((int) (4294967295L & draw.getSize())));
                // The drawable paints onto the platform canvas taken from the scope's canvas
                // handle.
                drawable.draw(CanvasAdapter.toNative(canvas));
                return Unit.INSTANCE;
            case 14:
                ((Function1) obj).invoke((ContextMenuEvent) obj2);
                return Unit.INSTANCE;
            case 15:
                DispatchFunction dispatchFunction = (DispatchFunction) obj2;
                TraverseKey traverseKey = (TraverseKey) obj;
                // Any other node type is reported and the branch returns null instead of TRUE.
                if (traverseKey instanceof TextContextMenuDataNode) {
                    // The nested dispatch function receives the node's data provider.
                    dispatchFunction.invoke(((TextContextMenuDataNode) traverseKey).dataProvider);
                    result = Boolean.TRUE;
                } else {
                    ErrorLogger.reportFailure("TextContextMenuDataNode.TraverseKey key must only be attached to instances of TextContextMenuDataNode.");
                }
                return result;
            case 16:
                RangeSliderState rangeSliderState = (RangeSliderState) obj2;
                float floatValue = ((Float) obj).floatValue();
                FloatHolder offset = rangeSliderState.offset;
                float sum = offset.getValue() + floatValue;
                FloatHolder limit = rangeSliderState.limit;
                // Clamps the delta so the offset stays within [0, limit]
                if (sum > limit.getValue()) {
                    floatValue = limit.getValue() - offset.getValue();
                } else if (sum < 0.0f) {
                    floatValue = -offset.getValue();
                }
                offset.setValue(offset.getValue() + floatValue);
                // Returns the delta actually applied, which can be smaller than the one requested.
                return Float.valueOf(floatValue);
            case 17:
                ContentDelegate contentDelegate = (ContentDelegate) obj2;
                TaggedRange taggedRange = (TaggedRange) obj;
                ContentSpec contentSpec = (ContentSpec) taggedRange.item;
                // Attaches the delegate to specs that have none yet
                if (contentSpec instanceof TextSpecWithTitle) {
                    TextSpecWithTitle textSpecWithTitle = (TextSpecWithTitle) contentSpec;
                    if (textSpecWithTitle.delegate == null) {
                        // Title specs are rebuilt with the captured delegate, keeping their value
                        // and listener, and returned at once.
                        return TaggedRange.copy(taggedRange, new TextSpecWithTitle(textSpecWithTitle.value, contentDelegate, textSpecWithTitle.listener), 0, 14);
                    }
                }
                if (contentSpec instanceof TextSpecWithBody) {
                    TextSpecWithBody textSpecWithBody = (TextSpecWithBody) contentSpec;
                    if (textSpecWithBody.delegate == null) {
                        taggedRange = TaggedRange.copy(taggedRange, new TextSpecWithBody(textSpecWithBody.value, contentDelegate, textSpecWithBody.listener), 0, 14);
                    }
                }
                // Specs of other types, or ones that already hold a delegate, pass through in the
                // same range.
                return taggedRange;
            case 18:
                Locale locale = (Locale) obj2;
                String str = (String) obj;
                // Capitalizes the first character for the given locale
                if (str.length() > 0) {
                    StringBuilder sb = new StringBuilder();
                    char charAt = str.charAt(0);
                    String upperCase;
                    // Only a lowercase first character changes; any other first character is kept.
                    if (Character.isLowerCase(charAt)) {
                        String valueOf = String.valueOf(charAt);
                        upperCase = valueOf.toUpperCase(locale);
                        // When uppercasing expands to several characters, only the first stays
                        // upper and the rest are lowered in the root locale, except for one code
                        // point that keeps its full uppercase form.
                        if (upperCase.length() > 1) {
                            if (charAt != 329) {
                                char charAt2 = upperCase.charAt(0);
                                String substring = upperCase.substring(1);
                                String lowerCase = substring.toLowerCase(Locale.ROOT);
                                upperCase = charAt2 + lowerCase;
                            }
                        } else {
                            String valueOf2 = String.valueOf(charAt);
                            Locale locale2 = Locale.ROOT;
                            String upperCase2 = valueOf2.toUpperCase(locale2);
                            // If the locale gives the same single-character uppercase as the root
                            // locale, the title-case form is used instead, which differs from
                            // uppercase for some characters.
                            if (upperCase.equals(upperCase2)) {
                                upperCase = String.valueOf(Character.toTitleCase(charAt));
                            }
                        }
                    } else {
                        upperCase = String.valueOf(charAt);
                    }
                    sb.append((Object) upperCase);
                    // The rest of the string is appended untouched; for example, "hello" becomes
                    // "Hello".
                    sb.append((Object) str.substring(1));
                    str = sb.toString();
                }
                return str;
            case 19:
                SourceCategory sourceCategory = (SourceCategory) obj2;
                Section it5 = (Section) obj;
                // Classifies the section in a fixed order: a different service string means
                // social, then profile, then magazine, then other, so a section that is both
                // profile and magazine counts as profile; the predicate is true when that category
                // equals the captured one.
                return Boolean.valueOf(sourceCategory == (!it5.getService().equals("flipboard") ? SourceCategory.SOCIAL_SOURCES
                        : it5.isProfile() ? SourceCategory.PROFILES : it5.isMagazine() ? SourceCategory.MAGAZINES : SourceCategory.OTHER));
            case 20:
                CharSequence charSequence = (CharSequence) obj2;
                String title = ((Section) obj).getTitle();
                // A section with a null title never matches.
                return Boolean.valueOf(title != null && StringMatcher.contains(title, charSequence, true));
            case 21:
                PreferenceStore preferenceStore = (PreferenceStore) obj2;
                Boolean enabled = ((SwitchEvent) (SettingEvent) obj).getChecked();
                // A null checked state writes nothing and returns false; otherwise the boolean
                // maps to On or Off, is stored under the toggle key, and true is returned.
                if (enabled != null) {
                    ToggleState setting = enabled.booleanValue() ? ToggleState.On : ToggleState.Off;
                    KProperty[] properties = PreferenceKeys.PROPERTIES;
                    PreferenceKey key = SettingKeys.TOGGLE;
                    KProperty property = PreferenceKeys.PROPERTIES[26];
                    preferenceStore.put(key, setting);
                } else {
                    z = false;
                }
                return Boolean.valueOf(z);
            case 22:
                TopicPickerActivity topicPickerActivity = (TopicPickerActivity) obj2;
                CompletionState completionState = (CompletionState) obj;
                TopicPickerActivity.Companion companion = TopicPickerActivity.Companion;
                // Nothing happens until the completion state reports completion.
                if (completionState.completed) {
                    PrivacyPolicyPrefs privacyPolicyPrefs = PrivacyPolicyPrefs.instance;
                    String navFrom = topicPickerActivity.navFrom;
                    privacyPolicyPrefs.markShown(navFrom, true);
                    AppSessionManager flipboardManager = AppSessionManager.instance;
                    Intent launchIntent;
                    // The home screen type picks the destination, either the carousel activity or
                    // the tablet contents activity, and both receive the same navFrom.
                    if (!flipboardManager.isLargeScreen()) {
                        int i2 = HomeCarouselActivity.defaultTargetIndex;
                        launchIntent = HomeCarouselActivity.createIntent(topicPickerActivity, navFrom, null);
                    } else {
                        launchIntent = LaunchIntents.create(topicPickerActivity, navFrom);
                    }
                    launchIntent.setFlags(268468224);
                    // The extra tells the destination that it was reached from first launch.
                    launchIntent.putExtra("from_first_launch", true);
                    topicPickerActivity.startActivity(launchIntent);
                }
                return Unit.INSTANCE;
            case 23:
                TopicInfo topicInfo = (TopicInfo) obj2;
                TopicInfo otherTopic = (TopicInfo) obj;
                // Predicate that is true when both topics share a remote id.
                return Boolean.valueOf(Intrinsics.areEqual(otherTopic.remoteid, topicInfo.remoteid));
            case 24:
                ArticleSectionInfo articleSectionInfo = (ArticleSectionInfo) obj2;
                ValidSectionLink validSectionLink2 = (ValidSectionLink) obj;
                // Resolves the link to a section through the current account and loads it into the
                // article info.
                ArticleSectionInfo.loadSection(articleSectionInfo, FlipboardManager.instance.getCurrentAccount().findSection(validSectionLink2), true, true, true, null, null, 48);
                return Unit.INSTANCE;
            case 25:
                PairOfDescriptors pairOfDescriptors = (PairOfDescriptors) obj2;
                DescriptorSink descriptor = (DescriptorSink) obj;
                // Elements are added in the fixed order first, second, third.
                descriptor.addElement("first", pairOfDescriptors.first.getDescriptor());
                descriptor.addElement("second", pairOfDescriptors.second.getDescriptor());
                descriptor.addElement("third", pairOfDescriptors.third.getDescriptor());
                return Unit.INSTANCE;
            case 26:
                TvVideoActivity tvVideoActivity = (TvVideoActivity) obj2;
                boolean booleanValue = ((Boolean) obj).booleanValue();
                TvVideoActivityCompanion tvCompanion = TvVideoActivity.companion;
                ((Group) tvVideoActivity.backTitleGroup.getValue(tvVideoActivity, TvVideoActivity.propertyDelegates[5])).setVisibility(booleanValue ? 0 : 8);
                return Unit.INSTANCE;
            case 27:
                VideoAdItemView videoAdItemView = (VideoAdItemView) obj2;
                Intent intent = (Intent) obj;
                KProperty[] kPropertyArr = VideoAdItemView.PROPERTIES;
                // A null intent or missing extras leaves the view's state unchanged.
                if (intent != null) {
                    BaseBundle extras = intent.getExtras();
                    if (extras != null) {
                        boolean[] booleanArray = extras.getBooleanArray("video_fired_imp");
                        // The stored impressions array is replaced only when the extras carry one.
                        if (booleanArray != null) {
                            videoAdItemView.firedImpressions = booleanArray;
                        }
                        // The seek position is read whenever extras exist; Bundle.getInt returns 0
                        // when the key is absent.
                        videoAdItemView.seekPosition = extras.getInt("vast_seek_to");
                    }
                }
                return Unit.INSTANCE;
            case 28:
                ViewHistoryActivity viewHistoryActivity = (ViewHistoryActivity) obj2;
                Toggleable withFLEnabledOnly = (Toggleable) obj;
                int i3 = ViewHistoryActivity.DEFAULT_VALUE;
                SectionKey sectionKey = viewHistoryActivity.viewHistoryPresenter;
                // Intrinsics throws for an unset presenter, so the refresh trigger fires only once
                // the presenter is initialized.
                if (sectionKey == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewHistoryPresenter");
                    throw null;
                }
                sectionKey.refreshTrigger.fire();
                return Unit.INSTANCE;
            // Every kind without its own case lands here and forwards the boolean argument to the
            // controller's enabled state.
            default:
                ToggleController toggleController = (ToggleController) obj2;
                boolean booleanValue2 = ((Boolean) obj).booleanValue();
                int i4 = ViewHistoryActivity.DEFAULT_VALUE;
                toggleController.setEnabled(booleanValue2);
                return Unit.INSTANCE;
        }
    }

    /**
     * Sets the same two fields as the two-argument constructor.
     */
    public DispatchFunction(Object target, Object extra, byte kind) {
        this.kind = kind;
        this.target = target;
    }
}
