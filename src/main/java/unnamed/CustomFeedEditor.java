/*
 * Builds the custom-feed editing UI as composable functions backed by a FollowTopicsViewModel. The
 * constructor creates the lazy view-model holder and, for an existing section, resets the edit
 * state and starts a background load. ShowFeedSummary collects the view model's state streams and
 * passes them to themed content, which reaches the sheet composables. Each sheet stacks a
 * SectionHeader over a list or animated content and installs a back handler. Every composable
 * follows one protocol: open a restart group, fold per-argument change checks into a dirty bit
 * set, run the body only when the composer allows, then register a restart block with the same
 * arguments.
 */
package unnamed;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.ColumnScopeInstance;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.lazy.LazyDslKt;
import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.foundation.lazy.LazyListStateKt;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.State;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.focus.FocusManager;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.platform.CompositionLocalsKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Reflection;
import kotlin.collections.CollectionsKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.flow.MutableStateFlow;
import androidx.lifecycle.ViewModelKt;
import androidx.lifecycle.ViewModelLazy;
import androidx.compose.foundation.lazy.LazyListScope;
import androidx.compose.foundation.text.KeyboardActions;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.focus.FocusRequester;
import androidx.compose.ui.text.TextStyle;

import androidx.compose.ui.Modifier;

import androidx.compose.runtime.CompositionLocalMap;

import androidx.compose.runtime.ScopeUpdateScope;

import androidx.compose.runtime.Composer;

import com.flipboard.composeBridge.ComposeBridgeActivity;

import flipboard.app.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

public final class CustomFeedEditor implements ComposeBridgePresenter {
   /**
    * Shared launcher object exposed to callers of this screen; it holds no state of this instance.
    */
   public static final ComposeBridgeLauncher Companion = new ComposeBridgeLauncher();
   /**
    * Kept so getSortTitle can resolve string resources; the constructor also hands it to the
    * view-model holder.
    */
   public final ComposeBridgeActivity activity;
   /**
    * Holder whose getValue yields the FollowTopicsViewModel; getViewModel casts its result on
    * every call, so nothing is cached in this class.
    */
   public final ViewModelLazy viewModelLazy;
   /** False once the editor was opened on an existing board (its exit prompt then speaks of unsaved changes). */
   public boolean newFeed = true;

   /**
    * section may be null, which means no board is loaded. entrySource is accepted but not read in
    * this constructor.
    */
   public CustomFeedEditor(ComposeBridgeActivity activity, Section section, String entrySource) {
      this.activity = activity;
      // The view-model holder is built before any other step because getViewModel, called just
      // below, reads through it.
      this.viewModelLazy = new ViewModelLazy(Reflection.getOrCreateKotlinClass(FollowTopicsViewModel.class), new ActivityProvider(activity, (byte)13), new ActivityProvider(activity, (byte)12), new ActivityProvider(activity, (byte)14));
      // Only an existing section with a board id triggers loading. A null section, or a null board
      // id, leaves the view model with whatever state it already had.
      if (section != null) {
         FollowTopicsViewModel viewModel = this.getViewModel();
         String boardId = section.getBoardIdOrDefault();
         if (boardId != null) {
            this.newFeed = false;
            MutableStateFlow store = viewModel.getUiState();
            // The edit state is replaced with a fresh EditState before the load starts, so the
            // screen never shows values left from an earlier edit while the board loads.
            FollowTopicsUiState initialState = new FollowTopicsUiState();
            store.setValue(initialState);
            CoroutineScope scope = ViewModelKt.getViewModelScope(viewModel);
            Dispatchers defaults = Dispatchers.INSTANCE;
            // The board load runs as a coroutine in the view model's scope on the IO dispatcher.
            // SuspendBlock captures the view model, section and board id, so its result flows back
            // through the view model and not through this object.
            BuildersKt.launch(scope, Dispatchers.getIO(), CoroutineStart.DEFAULT, new SuspendBlock(viewModel, section, boardId, null));
         }
      }

   }

   /**
    * Emits one list section holding only the items whose type equals type, titled with the match
    * count. Every element of items must be a SourceItem, or the cast throws. When nothing matches,
    * nothing is emitted at all.
    */
   public static void showTypedSection(LazyListScope scope, List items, TopicType type, ActionHandler3 onSelected) {
      ArrayList matching = new ArrayList<>();
      Iterator iterator = items.iterator();

      while(iterator.hasNext()) {
         Object item = iterator.next();
         // Compared by identity, which is sound for enum constants; the original order of items is
         // kept in matching.
         if (((Topic)item).getType() == type) {
            matching.add(item);
         }
      }

      // Topic, Magazine, Profile and RssFeed get a prefix and suffix around the count, for example
      // three topics give a label built from 3 with "Topics (" and ")". Domain, Source and Unknown
      // get an empty label.
      String label;
      switch(type) {
      case Topic:
         label = StringConcat.wrap(matching.size(), "Topics (", ")");
         break;
      case Magazine:
         label = StringConcat.wrap(matching.size(), "Magazines (", ")");
         break;
      case Profile:
         label = StringConcat.wrap(matching.size(), "Profiles (", ")");
         break;
      case Domain:
      case Source:
      case Unknown:
         label = "";
         break;
      case Feed:
         label = StringConcat.wrap(matching.size(), "Rss Feeds (", ")");
         break;
      default:
         // Reached only by an enum value not covered above; the call is expected to throw, and the
         // return keeps the compiler satisfied.
         Errors.unexpectedBranch();
         return;
      }

      // An empty match list skips the section entirely, so a type with zero items leaves no empty
      // header behind.
      if (!matching.isEmpty()) {
         // Magazines use a dedicated section renderer; all other types share sourceSection. Both
         // receive the match count and a SectionPickerHandler that forwards picks to onSelected.
         if (type == TopicType.Magazine) {
            SectionLists.magazineSection(scope, label, matching, false, true, matching.size(), null, new SectionPickerHandler(onSelected, (byte)0), 128);
            return;
         }
         SectionLists.sourceSection(scope, label, matching, false, true, 0, matching.size(), null, null, new SectionPickerHandler(onSelected, (byte)1), 128);
      }

   }

   /**
    * Previews a fixed trio of source types (Topic, Domain, Profile). There are no arguments, so
    * whether to run depends only on bit 0 of changed.
    */
   public final void SourceTypeFilters(Composer composer, int changed) {
      Composer cs = composer;
      cs.startRestartGroup(1735549890);
      int skipBit = changed & 1;
      // With no parameters to compare, a set bit 0 is reported as a change, and a clear bit leaves
      // the choice to the composer.
      if (cs.shouldExecute(skipBit != 0, skipBit)) {
         SectionLists.sourceTypePreview(0, null, 0, 0, CollectionsKt.listOf(new TopicType[]{TopicType.Topic, TopicType.Domain, TopicType.Profile}), cs, 24576);
      } else {
         cs.skipToGroupEnd();
      }

      // A non-null scope means the composer may rerun this function alone, so the block stores the
      // original changed value and not a derived one.
      ScopeUpdateScope scope = cs.endRestartGroup();
      if (scope != null) {
         scope.updateScope(new FeedEditorBlock(this, changed, (byte)1));
      }

   }

   /**
    * Sheet for choosing include or exclude filters. Its header title follows selection.mode, its
    * body swaps through an animated container keyed on selection, and the system back action goes
    * to onBackPressed.
    */
   public final void FilterModeSheet(FilterState selection, List includedFilters, List excludedFilters, String searchText, ActionHandler3 onSearchTextChanged, Action onSearchSelected, ActionHandler3 onSectionSelected, Action onBackPressed, Composer composer, int changed) {
      Composer cs = composer;
      cs.startRestartGroup(501726017);
      // Compose change flags: two bits per parameter
      int dirty = changed | (cs.changedInstance(selection) ? 4 : 2) | (cs.changed(includedFilters) ? 32 : 16) | (cs.changed(excludedFilters) ? 256 : 128) | (cs.changed(searchText) ? 2048 : 1024)
            | (cs.changedInstance(onSearchTextChanged) ? 16384 : 8192) | (cs.changedInstance(onSearchSelected) ? 131072 : 65536) | (cs.changedInstance(onSectionSelected) ? 1048576 : 524288)
            | (cs.changedInstance(onBackPressed) ? 8388608 : 4194304) | (cs.changedInstance(this) ? 67108864 : 33554432);
      // The mask keeps bit 0 plus the low bit of each argument's 3-bit slot. It equals the
      // constant only when bit 0 is clear and every slot reports unchanged (2, 16, 128, …). Any
      // argument that reports a change therefore forces the body to run.
      if (cs.shouldExecute((dirty & 0x2492493) != 38347922, dirty & 1)) {
         FilterMode mode = selection.getMode();
         String title;
         // Only Inclusive and Exclusive are handled; any other mode aborts the body through
         // unexpectedBranch before a node is opened.
         switch(mode) {
         case Inclusive:
            title = "Show me content with:";
            break;
         case Exclusive:
            title = "Don't show me content with:";
            break;
         default:
            Errors.unexpectedBranch();
            return;
         }

         Modifier fillSize = SizeModifiers.fillMaxSize(Modifier.Companion, 1.0F);
         MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), Alignment.Companion.getStart(), cs, 0);
         int keyHash = Long.hashCode(cs.getCompoundKeyHash());
         CompositionLocalMap locals = cs.getCurrentCompositionLocalMap();
         Modifier columnModifier = ComposeHelpers.materialize(cs, fillSize);
         // Standard node setup: reuse the existing column when recomposing, create one only while
         // inserting, then write measure policy, locals, key hash and modifier in that order. The
         // column closes at cs.endNode() further down.
         cs.startReusableNode();
         if (cs.getInserting()) {
            cs.createNode(UiNodes.CONSTRUCTOR);
         } else {
            cs.useNode();
         }

         ComposeHelpers.set(cs, NodeSetters.SET_MEASURE_POLICY, columnPolicy);
         ComposeHelpers.set(cs, NodeSetters.SET_LOCALS, locals);
         Integer keyHashValue = keyHash;
         ComposeHelpers.set(cs, NodeSetters.SET_KEY_HASH, keyHashValue);
         ComposeHelpers.reconcile(cs);
         ComposeHelpers.set(cs, NodeSetters.SET_MODIFIER, columnModifier);
         int shifted6 = dirty >> 6;
         int shifted3 = dirty >> 3;
         // The flag expression moves onBackPressed's slot bits into the header's onBackPressed and
         // onButtonPressed slots. The constant marks the literal button text, enabled and
         // showClose slots as already known, so SectionHeader skips comparing them. Defaults value
         // 2 makes the header ignore the loading argument.
         SectionHeader(title, false, "Done", true, false, onBackPressed, onBackPressed, cs, 0x70000 & shifted6 | 0x6d80 | 0x380000 & shifted3 | shifted3 & 0x1c00000, 2);
         // The search field gets searchText, onSectionSelected and onSearchSelected, with their
         // slot bits shifted into the field's own slot positions.
         SectionLists.searchField(null, searchText, onSectionSelected, onSearchSelected, cs, shifted6 & 0x70 | dirty >> 12 & 0x380 | shifted6 & 0x1c00);
         // The animation container is keyed on selection, so switching the FilterMode object
         // animates to new content built by FilterModeContent from the same filter lists.
         AnimatedContents.animatedContent(selection, null, null, "selectFilterTopicScreenAnimation",
               ComposableLambdaKt.rememberComposableLambda(592442353, true, new FilterModeContent(this, selection, includedFilters, excludedFilters, onSearchTextChanged, (byte)0), cs, 54), cs, 0x6c08 | dirty & 0xe, 6);
         cs.endNode();
         // 8388608 is the "changed" value in onBackPressed's slot (4 shifted into bits 22–24). The
         // remembered back action is rebuilt only then, or when nothing was remembered yet.
         int backChanged = (dirty & 0x1c00000) == 8388608 ? 1 : 0;
         Object onBack = cs.rememberedValue();
         if (backChanged != 0 || onBack == Composer.Companion.getEmpty()) {
            onBack = new ActionLambda(onBackPressed, (byte)6);
            cs.updateRememberedValue(onBack);
         }

         // Installed after the column closes, so the system back gesture reaches onBackPressed
         // through the cached action.
         PreferencesOpener.backHandler(false, (Action)onBack, cs, 0, 1);
      } else {
         cs.skipToGroupEnd();
      }

      ScopeUpdateScope scope = cs.endRestartGroup();
      if (scope != null) {
         // Captures every argument plus the caller's changed flags so a restart reproduces exactly
         // this call.
         scope.updateScope(new FilterModeBlock(this, selection, includedFilters, excludedFilters, searchText, onSearchTextChanged, onSearchSelected, onSectionSelected, onBackPressed, changed));
      }

   }

   /**
    * Sheet for naming the feed and reviewing its sources and filters. It shows a fixed "Customize
    * your Feed" header with a close icon, a search field and animated content keyed on
    * customFeedArgs.
    */
   public final void CustomizeFeedSheet(String editedTitle, NavigationEvent customFeedArgs, List includedSources, List includedFilters, ActionHandler3 onTitleTextChanged, ActionHandler3 onSectionSelected, Action onSectionsUpdateSelected, ActionHandler3 onFiltersUpdateSelected, Action onBackPressed, Composer composer, int changed) {
      Composer cs = composer;
      cs.startRestartGroup(273285636);
      int dirty = changed | (cs.changed(editedTitle) ? 4 : 2) | (cs.changedInstance(customFeedArgs) ? 32 : 16) | (cs.changed(includedSources) ? 256 : 128) | (cs.changed(includedFilters) ? 2048 : 1024)
            | (cs.changedInstance(onTitleTextChanged) ? 16384 : 8192) | (cs.changedInstance(onSectionSelected) ? 131072 : 65536) | (cs.changedInstance(onSectionsUpdateSelected) ? 1048576 : 524288)
            | (cs.changedInstance(onFiltersUpdateSelected) ? 8388608 : 4194304) | (cs.changedInstance(onBackPressed) ? 67108864 : 33554432) | (cs.changedInstance(this) ? 536870912 : 268435456);
      // Ten argument slots are checked; the constant is the mask minus bit 0. Recomposition can be
      // skipped only when all ten report unchanged.
      if (cs.shouldExecute((dirty & 0x12492493) != 306783378, dirty & 1)) {
         Modifier fillSize = SizeModifiers.fillMaxSize(Modifier.Companion, 1.0F);
         MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), Alignment.Companion.getStart(), cs, 0);
         int keyHash = Long.hashCode(cs.getCompoundKeyHash());
         CompositionLocalMap locals = cs.getCurrentCompositionLocalMap();
         Modifier columnModifier = ComposeHelpers.materialize(cs, fillSize);
         cs.startReusableNode();
         if (cs.getInserting()) {
            cs.createNode(UiNodes.CONSTRUCTOR);
         } else {
            cs.useNode();
         }

         ComposeHelpers.set(cs, NodeSetters.SET_MEASURE_POLICY, columnPolicy);
         ComposeHelpers.set(cs, NodeSetters.SET_LOCALS, locals);
         Integer keyHashValue = keyHash;
         ComposeHelpers.set(cs, NodeSetters.SET_KEY_HASH, keyHashValue);
         ComposeHelpers.reconcile(cs);
         ComposeHelpers.set(cs, NodeSetters.SET_MODIFIER, columnModifier);
         int shifted9 = dirty >> 9;
         int shifted6 = dirty >> 6;
         // Header flags come from onBackPressed's slot (bits 25–27) shifted into both action
         // slots. showClose is true here, so the header shows a close icon instead of a back
         // arrow.
         SectionHeader("Customize your Feed", false, "Done", true, true, onBackPressed, onBackPressed, cs,
               0x70000 & shifted9 | 0x6d86 | 0x380000 & shifted6 | shifted6 & 0x1c00000, 2);
         // The field shows editedTitle; the shifts move editedTitle's slot and the two callback
         // slots into the field's parameter positions.
         SectionLists.searchField(null, editedTitle, onFiltersUpdateSelected, onSectionsUpdateSelected, cs, dirty << 3 & 0x70 | dirty >> 15 & 0x380 | shifted9 & 0x1c00);
         // The crossfade is keyed on customFeedArgs, so a new args instance swaps the content,
         // which is built from the sources, filters, title and the two selection callbacks.
         AnimatedContents.animatedContent(customFeedArgs, null, null, "customfeedCrossFadeAnimation",
               ComposableLambdaKt.rememberComposableLambda(1359004544, true, new CustomizeFeedContent(this, includedSources, includedFilters, onTitleTextChanged, editedTitle, onSectionSelected), cs, 54), cs, 0x6c08 | dirty >> 3 & 0xe, 6);
         cs.endNode();
         // 67108864 is the changed value in onBackPressed's slot 8, the ninth argument.
         int backChanged = (dirty & 0xe000000) == 67108864 ? 1 : 0;
         Object onBack = cs.rememberedValue();
         if (backChanged != 0 || onBack == Composer.Companion.getEmpty()) {
            onBack = new ActionLambda(onBackPressed, (byte)10);
            cs.updateRememberedValue(onBack);
         }

         PreferencesOpener.backHandler(false, (Action)onBack, cs, 0, 1);
      } else {
         cs.skipToGroupEnd();
      }

      ScopeUpdateScope scope = cs.endRestartGroup();
      if (scope != null) {
         scope.updateScope(new CustomizeFeedBlock(this, editedTitle, customFeedArgs, includedSources, includedFilters, onTitleTextChanged, onSectionSelected, onSectionsUpdateSelected, onFiltersUpdateSelected, onBackPressed, changed));
      }

   }

   @Override
   public final void Content(Composer composer, int changed) {
      ShowFeedSummary(composer, changed);
   }

   public final Descriptor createScreenState() {
      // A new state descriptor is created on each call; this method keeps no reference to it.
      return new CreateScreenStateBlock();
   }

   public final void ShowFeedSummary(Composer composer, int changed) {
      Composer cs = composer;
      cs.startRestartGroup(-712280617);
      // The receiver is the only value compared, so a new CustomFeedEditor instance forces the
      // body to run.
      int dirty = (cs.changedInstance(this) ? 4 : 2) | changed;
      if (cs.shouldExecute((dirty & 3) != 2, dirty & 1)) {
         // getViewModel is called once per stream. Each collectAsState subscription lives in this
         // composition and triggers recomposition when its stream emits.
         State screen = this.getViewModel().getStepFlow();
         State edit = SnapshotStateKt.collectAsState(this.getViewModel().getUiState(), EmptyCoroutineContext.INSTANCE, cs, 0, 0);
         State sources = SnapshotStateKt.collectAsState(this.getViewModel().getSelectedTopicsFlow(), EmptyCoroutineContext.INSTANCE, cs, 0, 0);
         State filters = SnapshotStateKt.collectAsState(this.getViewModel().getPendingChangesFlow(), EmptyCoroutineContext.INSTANCE, cs, 0, 0);
         // ComposeBlock receives all four collected states, so every downstream read happens
         // inside that lambda. Changes to one stream then recompose the themed content without
         // re-collecting here.
         CoreActionsBarContentKt.AppTheme((Function2) ComposableLambdaKt.rememberComposableLambda(-1432080959, true, new ComposeBlock(this, edit, filters, sources, screen, (byte)3), cs, 54), cs, 6);
      } else {
         cs.skipToGroupEnd();
      }

      ScopeUpdateScope scope = cs.endRestartGroup();
      if (scope != null) {
         scope.updateScope(new FeedEditorBlock(this, changed, (byte)0));
      }

   }

   /**
    * Clickable text describing the filters of the feed, dimmed when disabled.
    */
   public final void FeedDescription(Modifier modifier, boolean enabled, List filters, Composer composer, int changed) {
      Composer cs = composer;
      cs.startRestartGroup(244822858);
      int dirty;
      // A caller that already knows modifier's state sets bits in slot 0, and then no comparison
      // is made. The same pattern applies to the next two slots.
      if ((changed & 6) == 0) {
         dirty = (cs.changed(modifier) ? 4 : 2) | changed;
      } else {
         dirty = changed;
      }

      if ((changed & 0x30) == 0) {
         dirty |= cs.changed(enabled) ? 32 : 16;
      }

      if ((changed & 0x180) == 0) {
         // When the caller sets bit 9, filters is compared by instance instead of by equality,
         // which avoids walking the list.
         dirty |= ((changed & 0x200) == 0 ? cs.changed(filters) : cs.changedInstance(filters)) ? 256 : 128;
      }

      if (cs.shouldExecute((dirty & 0x93) != 146, dirty & 1)) {
         // The count text appears only when filters is non-empty and enabled is true; for example
         // three filters give "3 filters set on your custom feed. …". In every other case,
         // including a non-empty list that is disabled, the general explanation is shown.
         String text = !filters.isEmpty() && enabled
               ? filters.size() + " filters set on your custom feed. Click here for more details."
               : "Your custom feed will consist of all the content from the sources you’ve selected.\n\nBy adding filters, you can refine and tailor the content to exactly what you want to see.";
         // Each color branch uses its own group key, so switching enabled replaces the color
         // lookup instead of mixing the slots of the two branches.
         int groupKey;
         int colorRes;
         if (enabled) {
            groupKey = -948415213;
            colorRes = R.color.text_primary;
         } else {
            groupKey = -948413713;
            colorRes = R.color.text_dim;
         }

         TextComposable.text(text, modifier, FlipboardHelpers.colorInGroup(cs, groupKey, colorRes, cs, false), 0L, null, 0L, null, 0L, 0, false, 0, 0, TextSizes.description, cs, dirty << 3 & 0x70, 0, 65528);
      } else {
         cs.skipToGroupEnd();
      }

      ScopeUpdateScope scope = cs.endRestartGroup();
      if (scope != null) {
         scope.updateScope(new FeedDescriptionBlock(this, modifier, enabled, filters, changed, (byte)0));
      }

   }

   /**
    * Full-width, padded dropdown row for choosing the feed sort. Its open or closed state lives in
    * a remembered boolean that starts at false.
    */
   public final void SortOptionRow(SortOption sort, ActionHandler3 onSortChanged, Composer composer, int changed) {
      Composer cs = composer;
      cs.startRestartGroup(1087164305);
      // sort is compared by ordinal, so only a different enum constant counts as a change.
      int dirty = (cs.changed(sort.ordinal()) ? 4 : 2) | changed | (cs.changedInstance(onSortChanged) ? 32 : 16) | (cs.changedInstance(this) ? 256 : 128);
      if (cs.shouldExecute((dirty & 0x93) != 146, dirty & 1)) {
         Object expandedValue = cs.rememberedValue();
         Object empty = Composer.Companion.getEmpty();
         if (expandedValue == empty) {
            // Created once per composition position; the false value means the dropdown starts
            // closed, and later toggles persist across recompositions.
            expandedValue = SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());
            cs.updateRememberedValue(expandedValue);
         }

         MutableState expanded = (MutableState)expandedValue;
         Modifier base = Modifier.Companion;
         Modifier padded = PaddingModifiers.padding(SizeModifiers.fillMaxWidth(base, 1.0F), 16.0F, 8.0F, 16.0F, 4.0F);
         MeasurePolicy boxPolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.getTopStart(), false);
         int keyHash = Long.hashCode(cs.getCompoundKeyHash());
         CompositionLocalMap locals = cs.getCurrentCompositionLocalMap();
         Modifier boxModifier = ComposeHelpers.materialize(cs, padded);
         cs.startReusableNode();
         if (cs.getInserting()) {
            cs.createNode(UiNodes.CONSTRUCTOR);
         } else {
            cs.useNode();
         }

         ComposeHelpers.set(cs, NodeSetters.SET_MEASURE_POLICY, boxPolicy);
         ComposeHelpers.set(cs, NodeSetters.SET_LOCALS, locals);
         Integer keyHashValue = keyHash;
         ComposeHelpers.set(cs, NodeSetters.SET_KEY_HASH, keyHashValue);
         ComposeHelpers.reconcile(cs);
         ComposeHelpers.set(cs, NodeSetters.SET_MODIFIER, boxModifier);
         Modifier fullWidth = SizeModifiers.fillMaxWidth(base, 1.0F);
         boolean isExpanded = (Boolean)expanded.getValue();
         Object toggle = cs.rememberedValue();
         // The toggle handler wraps the same state object, which never changes, so it is
         // remembered once with no change check.
         if (toggle == empty) {
            toggle = new BooleanStateHandler(expanded, (byte)5);
            cs.updateRememberedValue(toggle);
         }

         // The menu content sees expanded, sort and onSortChanged, so it can close the menu and
         // report a pick.
         SwitchRow.dropdownBox(isExpanded, (ActionHandler3)toggle, fullWidth, ComposableLambdaKt.rememberComposableLambda(-2119759315, true, new SortOptionHandler(expanded, this, sort, onSortChanged), cs, 54), cs, 3504);
         cs.endNode();
      } else {
         cs.skipToGroupEnd();
      }

      ScopeUpdateScope scope = cs.endRestartGroup();
      if (scope != null) {
         scope.updateScope(new SortOptionBlock(this, changed, sort, onSortChanged, (byte)5));
      }

   }

   /**
    * Main edit screen: a header with a Finish button, the title row, an optional name and avatar
    * row, and the Sources and Filters sections. Each section shows either its list or its
    * description, depending on editState.editFocus.
    */
   public final void EditFeedContent(FollowTopicsUiState editState, boolean saving, String editedTitle, String editedDescription, String filterModeSelectionTitle, SortOption editSort, List includedSources, List includedFilters, ActionHandler3 onSectionSelected,
         ActionHandler3 onFiltersUpdateSelected, ActionHandler3 onSectionsUpdateSelected, Action onBackPressed, ActionHandler3 onSectionTypeChangeSelected, Action onNameFeedBackPressed, Action onHeaderBackPressed, Composer composer, int changed) {
      Composer cs = composer;
      cs.startRestartGroup(-1137447556);
      // Arguments are split across two flag words because the sixteen slots do not fit in one int:
      // flags covers editState through onFiltersUpdateSelected, and flags2 covers the remaining
      // callbacks and the receiver.
      int dirty = changed | (cs.changed(editState) ? 4 : 2) | (cs.changed(saving) ? 32 : 16) | (cs.changed(editedTitle) ? 256 : 128);
      int withDescription = dirty | (cs.changed(editedDescription) ? 2048 : 1024);
      int withImage = withDescription | (cs.changed(filterModeSelectionTitle) ? 16384 : 8192);
      int flags = withImage | (cs.changed(editSort.ordinal()) ? 131072 : 65536) | (cs.changed(includedSources) ? 1048576 : 524288)
            | (cs.changed(includedFilters) ? 8388608 : 4194304) | (cs.changedInstance(onSectionSelected) ? 67108864 : 33554432) | (cs.changedInstance(onFiltersUpdateSelected) ? 536870912 : 268435456);
      int flags2 = (cs.changedInstance(onSectionsUpdateSelected) ? 4 : 2) | (cs.changedInstance(onBackPressed) ? 32 : 16) | (cs.changedInstance(onSectionTypeChangeSelected) ? 256 : 128) | (cs.changedInstance(onNameFeedBackPressed) ? 2048 : 1024)
            | (cs.changedInstance(onHeaderBackPressed) ? 16384 : 8192) | (cs.changedInstance(this) ? 131072 : 65536);
      // The body is skipped only when every slot in both words reports unchanged and bit 0 is
      // clear.
      if (cs.shouldExecute((flags & 0x12492493) != 306783378 || (flags2 & 0x12493) != 74898, flags & 1)) {
         Modifier base = Modifier.Companion;
         Modifier fullWidth = SizeModifiers.fillMaxWidth(base, 1.0F);
         Arrangement.Vertical top = Arrangement.INSTANCE.getTop();
         Alignment.Horizontal start = Alignment.Companion.getStart();
         MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(top, start, cs, 0);
         int keyHash = Long.hashCode(cs.getCompoundKeyHash());
         CompositionLocalMap locals = cs.getCurrentCompositionLocalMap();
         Modifier columnModifier = ComposeHelpers.materialize(cs, fullWidth);
         cs.startReusableNode();
         boolean inserting = cs.getInserting();
         Function0 factory = UiNodes.CONSTRUCTOR;
         if (inserting) {
            cs.createNode(factory);
         } else {
            cs.useNode();
         }

         Function2 setPolicy = NodeSetters.SET_MEASURE_POLICY;
         ComposeHelpers.set(cs, setPolicy, columnPolicy);
         Function2 setLocals = NodeSetters.SET_LOCALS;
         ComposeHelpers.set(cs, setLocals, locals);
         Integer keyHashValue = keyHash;
         Function2 setKeyHash = NodeSetters.SET_KEY_HASH;
         ComposeHelpers.set(cs, setKeyHash, keyHashValue);
         ComposeHelpers.reconcile(cs);
         Function2 setModifier = NodeSetters.SET_MODIFIER;
         ComposeHelpers.set(cs, setModifier, columnModifier);
         boolean showNameFeed = editState.getHasSearchTerm();
         boolean showTypeModes = editState.getCanContinue();
         // Finish is enabled only after the feed has been named and types chosen; either flag
         // being false leaves it disabled.
         boolean canFinish = showNameFeed && showTypeModes;
         TopicSortOrder focus = editState.getSortOrder();
         int flags2Shifted = flags2 << 6;
         // Empty title, Finish button and close icon. flags2's callback slots are shifted into the
         // header's back and button slots, so onNameFeedBackPressed and onHeaderBackPressed reach
         // the matching header actions.
         SectionHeader("", saving, "Finish", canFinish, true, onNameFeedBackPressed, onHeaderBackPressed, cs, flags & 0x70 | 0x6186 | flags2Shifted & 0x70000 | flags2Shifted & 0x380000 | flags2Shifted & 0x1c00000,
               0);
         FocusManager focusManager = (FocusManager)cs.consume(CompositionLocalsKt.getLocalFocusManager());
         Object focusValue = cs.rememberedValue();
         Object empty = Composer.Companion.getEmpty();
         if (focusValue == empty) {
            // One focus target per composition position, shared by the title field, the SET/EDIT
            // button and the "Name your custom feed" prompt, so all three address the same field.
            focusValue = new FocusRequester();
            cs.updateRememberedValue(focusValue);
         }

         FocusRequester focusTarget = (FocusRequester)focusValue;
         Alignment.Vertical centerVertically = Alignment.Companion.getCenterVertically();
         Arrangement.Horizontal rowStart = Arrangement.INSTANCE.getStart();
         MeasurePolicy titleRowPolicy = RowKt.rowMeasurePolicy(rowStart, centerVertically, cs, 48);
         int titleRowKeyHash = Long.hashCode(cs.getCompoundKeyHash());
         CompositionLocalMap titleRowLocals = cs.getCurrentCompositionLocalMap();
         Modifier titleRowModifier = ComposeHelpers.materialize(cs, base);
         cs.startReusableNode();
         if (cs.getInserting()) {
            cs.createNode(factory);
         } else {
            cs.useNode();
         }

         ComposeHelpers.set(cs, setPolicy, titleRowPolicy);
         ComposeHelpers.set(cs, setLocals, titleRowLocals);
         ComposeHelpers.set(cs, setKeyHash, titleRowKeyHash);
         ComposeHelpers.set(cs, setModifier, titleRowModifier);
         Modifier titleFieldModifier = SizeModifiers.height(ColumnScopeInstance.INSTANCE.weight(Modifier.Companion, 1.0F, true), 60.0F);
         // The field displays the title in upper case using the root locale, so the result does
         // not depend on the device language. Only the displayed text is converted; editedTitle
         // itself is not changed here.
         String upperTitle = editedTitle.toUpperCase(Locale.ROOT);
         TextStyle labelStyle = TextStyles.label;
         FieldColors fieldColors = PreferencesOpener.fieldColors(ResourceColors.colorResource(cs, R.color.text_primary), cs, 48);
         int backBits = flags2 & 0x70;
         // 32 in flags2's second slot means onBackPressed changed. The done action is rebuilt when
         // it, the focus manager or onSectionTypeChangeSelected changes, because it captures all
         // three.
         boolean doneChanged = backBits == 32 | cs.changedInstance(focusManager);
         int typeChangeBits = flags2 & 0x380;
         boolean doneOrTypeChanged = doneChanged | typeChangeBits == 256;
         Object onDoneValue = cs.rememberedValue();
         if (doneOrTypeChanged || onDoneValue == empty) {
            onDoneValue = new ActionTarget(onBackPressed, focusManager, onSectionTypeChangeSelected, (byte)0);
            cs.updateRememberedValue(onDoneValue);
         }

         ActionHandler3 onDone = (ActionHandler3)onDoneValue;
         // The next action captures the same three values as the done action and uses the same
         // rebuild rule; only its discriminator differs.
         boolean nextChanged = backBits == 32 | cs.changedInstance(focusManager) | typeChangeBits == 256;
         Object onNextValue = cs.rememberedValue();
         if (nextChanged || onNextValue == empty) {
            onNextValue = new ActionTarget(onBackPressed, focusManager, onSectionTypeChangeSelected, (byte)1);
            cs.updateRememberedValue(onNextValue);
         }

         ActionHandler3 onNext = (ActionHandler3)onNextValue;
         // The keyboard actions pair the cached done and next handlers; the null slots and the 58
         // mask are passed as they stand.
         KeyboardActions keyActions = new KeyboardActions((Function1) onDone, null, (Function1) onNext, null, null, null);
         int stateBits = flags & 0xe;
         // The title-change action captures editState, editedTitle, onBackPressed, the focus
         // manager and onSectionTypeChangeSelected. A change in any of them rebuilds it, so it
         // never holds a stale title or state.
         boolean titleChanged = stateBits == 4 | typeChangeBits == 256 | (flags & 0x380) == 256 | backBits == 32 | cs.changedInstance(focusManager);
         Object onTitleValue = cs.rememberedValue();
         if (titleChanged || onTitleValue == empty) {
            onTitleValue = new TitleChangeAction(editState, onSectionTypeChangeSelected, editedTitle, onBackPressed, focusManager, (byte)4);
            cs.updateRememberedValue(onTitleValue);
         }

         SectionLists.titleField(titleFieldModifier, upperTitle, onSectionsUpdateSelected, 0, labelStyle, fieldColors, false, "Title", false, focusTarget, (ActionHandler3)onTitleValue, null, keyActions, cs, flags2Shifted & 0x380 | 0x30000000);
         boolean editingTitle;
         // The title counts as being edited when focus is on the title or the feed has not been
         // named yet. For example, showNameFeed false with focus on Sources still shows "SET".
         if (focus != TopicSortOrder.Default && showNameFeed) {
            editingTitle = false;
         } else {
            editingTitle = true;
         }

         Modifier titleButtonPadding = PaddingModifiers.paddingSymmetric(Modifier.Companion, 4.0F, 0.0F);
         String editLabel = "EDIT";
         String titleButtonLabel = editingTitle ? "SET" : "EDIT";
         ButtonStyle titleButtonStyle;
         // Each style branch opens its own replace group so the composer does not confuse the two
         // color lookups. Both paths close at the following cs.endReplaceGroup().
         if (showNameFeed) {
            cs.startReplaceGroup(330555069);
            titleButtonStyle = ProtocolCodec.editButtonColors(cs);
         } else {
            cs.startReplaceGroup(330556658);
            titleButtonStyle = ProtocolCodec.actionButtonColors(cs);
         }

         cs.endReplaceGroup();
         // editingTitle is checked with changedBoolean because the cached action captures that
         // value. Flipping between SET and EDIT must therefore produce a new action.
         boolean titleActionChanged = cs.changed(editingTitle) | backBits == 32 | cs.changedInstance(focusManager) | typeChangeBits == 256;
         Object titleAction = cs.rememberedValue();
         if (titleActionChanged || titleAction == empty) {
            SectionUpdate update = new SectionUpdate(editingTitle, onBackPressed, focusManager, onSectionTypeChangeSelected, focusTarget);
            cs.updateRememberedValue(update);
            titleAction = update;
         }

         TypeSystemBase.textButton(titleButtonLabel, (Action)titleAction, titleButtonPadding, true, titleButtonStyle, cs, 3072, 0);
         cs.endNode();
         // Named feeds show an info row with an avatar and a two-line description. Unnamed feeds
         // show a clickable prompt that moves focus to the title field instead.
         if (showNameFeed) {
            cs.startReplaceGroup(218494239);
            Modifier infoRowWidth = SizeModifiers.fillMaxWidth(base, 1.0F);
            MeasurePolicy infoRowPolicy = RowKt.rowMeasurePolicy(rowStart, centerVertically, cs, 48);
            int infoRowKeyHash = Long.hashCode(cs.getCompoundKeyHash());
            CompositionLocalMap infoRowLocals = cs.getCurrentCompositionLocalMap();
            Modifier infoRowModifier = ComposeHelpers.materialize(cs, infoRowWidth);
            cs.startReusableNode();
            if (cs.getInserting()) {
               cs.createNode(factory);
            } else {
               cs.useNode();
            }

            ComposeHelpers.set(cs, setPolicy, infoRowPolicy);
            ComposeHelpers.set(cs, setLocals, infoRowLocals);
            ComposeHelpers.set(cs, setKeyHash, infoRowKeyHash);
            ComposeHelpers.set(cs, setModifier, infoRowModifier);
            SpacerComposable.spacer(cs, SizeModifiers.width(base, 16.0F));
            long borderColor = ResourceColors.colorResource(cs, R.color.border_stroke);
            int shiftedFlags = flags >> 6;
            // The avatar uses editedDescription and filterModeSelectionTitle; the shifted flags
            // forward those two arguments' slots.
            AvatarImages.avatar(22.0F, editedDescription, filterModeSelectionTitle, null, null, null, 0L, null, borderColor, 0.0F, false, null, cs,
                  shiftedFlags & 0x70 | 0x6006 | shiftedFlags & 0x380, 0, 3816);
            SpacerComposable.spacer(cs, SizeModifiers.width(base, 4.0F));
            Modifier weighted = RowWeights.weighted(base);
            MeasurePolicy textColumnPolicy = ColumnKt.columnMeasurePolicy(top, start, cs, 0);
            int textColumnKeyHash = Long.hashCode(cs.getCompoundKeyHash());
            CompositionLocalMap textColumnLocals = cs.getCurrentCompositionLocalMap();
            Modifier textColumnModifier = ComposeHelpers.materialize(cs, weighted);
            cs.startReusableNode();
            if (cs.getInserting()) {
               cs.createNode(factory);
            } else {
               cs.useNode();
            }

            ComposeHelpers.set(cs, setPolicy, textColumnPolicy);
            ComposeHelpers.set(cs, setLocals, textColumnLocals);
            ComposeHelpers.set(cs, setKeyHash, textColumnKeyHash);
            ComposeHelpers.set(cs, setModifier, textColumnModifier);
            TextComposable.text(editedDescription, null, ResourceColors.colorResource(cs, R.color.text_primary), 0L, null, 0L, null, 0L, 2, false, 1, 0, TextWeights.subtitle, cs, flags >> 9 & 0xe, 3120, 55290);
            // Three ends close the text column, the info row and this branch's replace group, in
            // that order; dropping one would unbalance every group that follows.
            cs.endNode();
            cs.endNode();
            cs.endReplaceGroup();
         } else {
            cs.startReplaceGroup(219664706);
            Modifier promptPadding = PaddingModifiers.padding(base, 24.0F, 0.0F, 8.0F, 0.0F);
            Object requestFocus = cs.rememberedValue();
            if (requestFocus == empty) {
               // The focus request wraps the remembered target, which never changes, so it is
               // remembered once.
               requestFocus = new FocusRequestAction(focusTarget, (byte)10);
               cs.updateRememberedValue(requestFocus);
            }

            TextComposable.text("Name your custom feed", ClickModifiers.clickable(promptPadding, false, null, (Action)requestFocus), ResourceColors.colorResource(cs, R.color.text_primary), 0L, null, 0L, null, 0L, 0, false, 0, 0, TextSizes.placeholder, cs, 6, 0, 65528);
            cs.endReplaceGroup();
         }

         SpacerComposable.spacer(cs, SizeModifiers.height(base, 16.0F));
         boolean sourcesEnabled;
         // Sources becomes usable as soon as either the name or the type modes are set, and stays
         // dimmed only when both are unset.
         if (!showNameFeed && !showTypeModes) {
            sourcesEnabled = false;
         } else {
            sourcesEnabled = true;
         }

         Modifier sourcesRowWidth = SizeModifiers.fillMaxWidth(base, 1.0F);
         Alignment.Vertical topAlignment = Alignment.Companion.getTop();
         MeasurePolicy sourcesRowPolicy = RowKt.rowMeasurePolicy(rowStart, topAlignment, cs, 0);
         int sourcesRowKeyHash = Long.hashCode(cs.getCompoundKeyHash());
         CompositionLocalMap sourcesRowLocals = cs.getCurrentCompositionLocalMap();
         Modifier sourcesRowModifier = ComposeHelpers.materialize(cs, sourcesRowWidth);
         cs.startReusableNode();
         if (cs.getInserting()) {
            cs.createNode(factory);
         } else {
            cs.useNode();
         }

         ComposeHelpers.set(cs, setPolicy, sourcesRowPolicy);
         ComposeHelpers.set(cs, setLocals, sourcesRowLocals);
         ComposeHelpers.set(cs, setKeyHash, sourcesRowKeyHash);
         ComposeHelpers.set(cs, setModifier, sourcesRowModifier);
         Modifier sourcesLabelPadding = PaddingModifiers.paddingSymmetric(ColumnScopeInstance.INSTANCE.weight(Modifier.Companion, 1.0F, true), 16.0F, 8.0F);
         // The label click captures the focus manager and onSectionTypeChangeSelected, so only
         // those two trigger a rebuild.
         boolean sourcesClickChanged = typeChangeBits == 256 | cs.changedInstance(focusManager);
         Object sourcesClick = cs.rememberedValue();
         if (sourcesClickChanged || sourcesClick == empty) {
            sourcesClick = new SectionTypeAction(focusManager, onSectionTypeChangeSelected, (byte)1);
            cs.updateRememberedValue(sourcesClick);
         }

         // The label is clickable only while sourcesEnabled is true; when disabled the click is
         // ignored.
         Modifier sourcesLabelModifier = ClickModifiers.clickable(sourcesLabelPadding, sourcesEnabled, null, (Action)sourcesClick);
         long sourcesColor;
         if (sourcesEnabled) {
            sourcesColor = FlipboardHelpers.colorInGroup(cs, 1251506324, R.color.text_primary, cs, false);
         } else {
            sourcesColor = FlipboardHelpers.colorInGroup(cs, 1251507824, R.color.text_dim, cs, false);
         }

         TextComposable.text("Sources", sourcesLabelModifier, sourcesColor, 0L, null, 0L, null, 0L, 0, false, 0, 0, labelStyle, cs, 6, 0, 65528);
         if (sourcesEnabled) {
            cs.startReplaceGroup(142276419);
            Modifier sourcesButtonPadding = PaddingModifiers.paddingSymmetric(Modifier.Companion, 4.0F, 0.0F);
            // The button reads "EDIT" with edit colors once type modes are set, and "SELECT" with
            // action colors before that.
            String sourcesButtonLabel = showTypeModes ? "EDIT" : "SELECT";
            ButtonStyle sourcesButtonStyle;
            if (!showTypeModes) {
               cs.startReplaceGroup(1251527163);
               sourcesButtonStyle = ProtocolCodec.actionButtonColors(cs);
            } else {
               cs.startReplaceGroup(1251528422);
               sourcesButtonStyle = ProtocolCodec.editButtonColors(cs);
            }

            cs.endReplaceGroup();
            // The sources action captures editState and onSectionSelected, so it is rebuilt when
            // either one's slot reports changed.
            int sourcesActionChanged = (stateBits == 4 ? 1 : 0) | ((flags & 0xe000000) == 67108864 ? 1 : 0);
            Object sourcesAction = cs.rememberedValue();
            if (sourcesActionChanged != 0 || sourcesAction == empty) {
               sourcesAction = new ActionDispatcher10(editState, onSectionSelected, (byte)18);
               cs.updateRememberedValue(sourcesAction);
            }

            TypeSystemBase.textButton(sourcesButtonLabel, (Action)sourcesAction, sourcesButtonPadding, true, sourcesButtonStyle, cs, 3072, 0);
            cs.endReplaceGroup();
         } else {
            // An empty replace group still opens and closes, so the group structure stays parallel
            // to the enabled branch and switching between them replaces the group cleanly.
            cs.startReplaceGroup(143082295);
            cs.endReplaceGroup();
         }

         cs.endNode();
         // The list shows only when focus is on Sources, the list is non-empty and the section is
         // enabled. In any other case, for example focus on Sources with an empty list, the text
         // description appears instead.
         if (focus == TopicSortOrder.Sources && !includedSources.isEmpty() && sourcesEnabled) {
            cs.startReplaceGroup(222073840);
            Modifier sourcesListPadding = PaddingModifiers.padding(base, 16.0F, 0.0F, 0.0F, 0.0F);
            // The weight here is the constant 1, so this check always passes.
            if (!(1.0F > 0.0)) {
               Requirements.fail("invalid weight; must be greater than zero");
            }

            // The weight is clamped to Float.MAX_VALUE; with 1 it stays 1, so the list takes the
            // remaining column height.
            Modifier sourcesListModifier = SharedHelpers.background(sourcesListPadding.then(ColumnScopeInstance.INSTANCE.weight(Modifier.Companion, 1.0F > Float.MAX_VALUE ? Float.MAX_VALUE : 1.0F, false)), ResourceColors.colorResource(cs, R.color.surface_primary), SharedHelpers.RECTANGLE_SHAPE);
            LazyListState sourcesListState = LazyListStateKt.rememberLazyListState(0, 0, cs, 0, 3);
            // The list content captures the receiver, includedSources and onFiltersUpdateSelected;
            // 1048576 and 536870912 are the changed values in those arguments' slots.
            boolean sourcesListChanged = (flags & 0x380000) == 1048576 | cs.changedInstance(this) | (flags & 0x70000000) == 536870912;
            Object sourcesContent = cs.rememberedValue();
            if (sourcesListChanged || sourcesContent == empty) {
               sourcesContent = new SourcesClick(this, includedSources, onFiltersUpdateSelected);
               cs.updateRememberedValue(sourcesContent);
            }

            LazyDslKt.LazyColumn(sourcesListModifier, sourcesListState, null, false, null, null, null, true, null, (Function1) sourcesContent, cs, 0, 508);
            cs.endReplaceGroup();
         } else {
            cs.startReplaceGroup(223523493);
            Modifier sourcesDescriptionPadding = PaddingModifiers.padding(base, 24.0F, 8.0F, 16.0F, 8.0F);
            boolean sourcesDescriptionChanged = cs.changedInstance(focusManager) | typeChangeBits == 256;
            Object sourcesDescriptionClick = cs.rememberedValue();
            if (sourcesDescriptionChanged || sourcesDescriptionClick == empty) {
               sourcesDescriptionClick = new SectionTypeAction(focusManager, onSectionTypeChangeSelected, (byte)2);
               cs.updateRememberedValue(sourcesDescriptionClick);
            }

            // The shifts move includedSources' slot and the receiver's slot into the second and
            // third positions of SourcesDescription.
            SourcesDescription(ClickModifiers.clickable(sourcesDescriptionPadding, sourcesEnabled, null, (Action)sourcesDescriptionClick), sourcesEnabled, includedSources, cs, flags >> 12 & 0x380 | flags2 >> 6 & 0x1c00);
            cs.endReplaceGroup();
         }

         SpacerComposable.spacer(cs, SizeModifiers.height(base, 16.0F));
         // Filters depend only on type modes, unlike Sources, so naming the feed alone does not
         // enable them.
         boolean filtersEnabled = editState.getCanContinue();
         MeasurePolicy filtersRowPolicy = RowKt.rowMeasurePolicy(rowStart, topAlignment, cs, 0);
         int filtersRowKeyHash = Long.hashCode(cs.getCompoundKeyHash());
         CompositionLocalMap filtersRowLocals = cs.getCurrentCompositionLocalMap();
         Modifier filtersRowModifier = ComposeHelpers.materialize(cs, base);
         cs.startReusableNode();
         if (cs.getInserting()) {
            cs.createNode(factory);
         } else {
            cs.useNode();
         }

         ComposeHelpers.set(cs, setPolicy, filtersRowPolicy);
         ComposeHelpers.set(cs, setLocals, filtersRowLocals);
         ComposeHelpers.set(cs, setKeyHash, filtersRowKeyHash);
         ComposeHelpers.set(cs, setModifier, filtersRowModifier);
         Modifier filtersLabelPadding = PaddingModifiers.paddingSymmetric(base, 16.0F, 8.0F).then(ColumnScopeInstance.INSTANCE.weight(Modifier.Companion, 1.0F, true));
         boolean filtersClickChanged = cs.changedInstance(focusManager) | typeChangeBits == 256;
         Object filtersClick = cs.rememberedValue();
         if (filtersClickChanged || filtersClick == empty) {
            filtersClick = new SectionTypeAction(focusManager, onSectionTypeChangeSelected, (byte)3);
            cs.updateRememberedValue(filtersClick);
         }

         Modifier filtersLabelModifier = ClickModifiers.clickable(filtersLabelPadding, filtersEnabled, null, (Action)filtersClick);
         int filtersColorKey;
         int filtersColorRes;
         if (filtersEnabled) {
            filtersColorKey = -560060877;
            filtersColorRes = R.color.text_primary;
         } else {
            filtersColorKey = -560059377;
            filtersColorRes = R.color.text_dim;
         }

         TextComposable.text("Filters (optional)", filtersLabelModifier, FlipboardHelpers.colorInGroup(cs, filtersColorKey, filtersColorRes, cs, false), 0L, null, 0L, null, 0L, 0, false, 0, 0, labelStyle, cs, 6, 0, 65528);
         if (filtersEnabled) {
            cs.startReplaceGroup(-181746844);
            // editLabel still holds "EDIT" here; it becomes "ADD" only when no filters are set,
            // and the button color follows the same test.
            if (includedFilters.isEmpty()) {
               editLabel = "ADD";
            }

            ButtonStyle filtersButtonStyle;
            if (includedFilters.isEmpty()) {
               cs.startReplaceGroup(-560047654);
               filtersButtonStyle = ProtocolCodec.actionButtonColors(cs);
            } else {
               cs.startReplaceGroup(-560046395);
               filtersButtonStyle = ProtocolCodec.editButtonColors(cs);
            }

            cs.endReplaceGroup();
            Modifier filtersButtonPadding = PaddingModifiers.paddingSymmetric(Modifier.Companion, 4.0F, 0.0F);
            // The filters action captures only onSectionSelected, so only that slot triggers a
            // rebuild.
            int filtersActionChanged = (flags & 0xe000000) == 67108864 ? 1 : 0;
            Object filtersAction = cs.rememberedValue();
            if (filtersActionChanged != 0 || filtersAction == empty) {
               filtersAction = new AnnotationArray(onSectionSelected, (byte)0);
               cs.updateRememberedValue(filtersAction);
            }

            TypeSystemBase.textButton(editLabel, (Action)filtersAction, filtersButtonPadding, false, filtersButtonStyle, cs, 0, 8);
            cs.endReplaceGroup();
         } else {
            cs.startReplaceGroup(-181081832);
            cs.endReplaceGroup();
         }

         cs.endNode();
         // The filter list replaces the description only while focus is on Filters and filters are
         // enabled.
         if (focus == TopicSortOrder.Filters && filtersEnabled) {
            cs.startReplaceGroup(225864520);
            Modifier filtersListPadding = PaddingModifiers.padding(base, 16.0F, 0.0F, 0.0F, 0.0F);
            if (!(1.0F > 0.0)) {
               Requirements.fail("invalid weight; must be greater than zero");
            }

            Modifier filtersListModifier = SharedHelpers.background(SizeModifiers.fillMaxWidth(filtersListPadding.then(ColumnScopeInstance.INSTANCE.weight(Modifier.Companion, 1.0F > Float.MAX_VALUE ? Float.MAX_VALUE : 1.0F, false)), 1.0F), ResourceColors.colorResource(cs, R.color.surface_primary), SharedHelpers.RECTANGLE_SHAPE);
            LazyListState filtersListState = LazyListStateKt.rememberLazyListState(0, 0, cs, 0, 3);
            // The content captures includedFilters, editSort, onFiltersUpdateSelected and the
            // receiver, so it is rebuilt when any of their slots reports a change.
            boolean filtersListChanged = cs.changedInstance(this) | (flags & 0x70000) == 131072 | (flags & 0x1c00000) == 8388608
                  | (flags & 0x70000000) == 536870912;
            Object filtersContent = cs.rememberedValue();
            if (filtersListChanged || filtersContent == empty) {
               ActionDispatcher5 content = new ActionDispatcher5(includedFilters, this, editSort, onFiltersUpdateSelected, (byte)2);
               cs.updateRememberedValue(content);
               filtersContent = content;
            }

            LazyDslKt.LazyColumn(filtersListModifier, filtersListState, null, false, null, null, null, true, null, (Function1) filtersContent, cs, 0, 508);
            cs.endReplaceGroup();
         } else {
            cs.startReplaceGroup(228920717);
            Modifier filtersDescriptionPadding = PaddingModifiers.padding(base, 24.0F, 8.0F, 16.0F, 8.0F);
            boolean filtersDescriptionChanged = cs.changedInstance(focusManager) | typeChangeBits == 256;
            Object filtersDescriptionClick = cs.rememberedValue();
            if (filtersDescriptionChanged || filtersDescriptionClick == empty) {
               filtersDescriptionClick = new SectionTypeAction(focusManager, onSectionTypeChangeSelected, (byte)0);
               cs.updateRememberedValue(filtersDescriptionClick);
            }

            // Same description composable as the standalone case, clickable only when filters are
            // enabled.
            FeedDescription(ClickModifiers.clickable(filtersDescriptionPadding, filtersEnabled, null, (Action)filtersDescriptionClick), filtersEnabled, includedFilters, cs, flags >> 15 & 0x380 | flags2 >> 6 & 0x1c00);
            cs.endReplaceGroup();
         }

         cs.endNode();
         // 2048 in flags2's fourth slot means onNameFeedBackPressed changed; the system back
         // gesture routes there, not to onBackPressed.
         int backChanged = (flags2 & 0x1c00) == 2048 ? 1 : 0;
         Object onBack = cs.rememberedValue();
         if (backChanged != 0 || onBack == empty) {
            onBack = new ActionLambda(onNameFeedBackPressed, (byte)7);
            cs.updateRememberedValue(onBack);
         }

         PreferencesOpener.backHandler(false, (Action)onBack, cs, 0, 1);
      } else {
         cs.skipToGroupEnd();
      }

      ScopeUpdateScope scope = cs.endRestartGroup();
      if (scope != null) {
         // The restart block passes the caller's changed value; flags2 is not stored because it is
         // recomputed on every run.
         scope.updateScope(new EditFeedBlock(this, editState, saving, editedTitle, editedDescription, filterModeSelectionTitle, editSort, includedSources, includedFilters, onSectionSelected, onFiltersUpdateSelected, onSectionsUpdateSelected, onBackPressed, onSectionTypeChangeSelected, onNameFeedBackPressed, onHeaderBackPressed, changed));
      }

   }

   /**
    * Sheet for editing filters and sort order, with a "Save" header whose back and button both
    * call onClose, over a lazy list built by AuthorSectionRenderer.
    */
   public final void EditFiltersSheet(List filters, SortOption sort, ActionHandler3 onSectionSelected, ActionHandler3 onSearchTextChanged, ActionHandler3 onSortOptionChanged, Action onClose, Composer composer, int changed) {
      Composer cs = composer;
      cs.startRestartGroup(-1213404438);
      int dirty = changed | (cs.changed(filters) ? 4 : 2) | (cs.changed(sort.ordinal()) ? 32 : 16) | (cs.changedInstance(onSectionSelected) ? 256 : 128) | (cs.changedInstance(onSearchTextChanged) ? 2048 : 1024)
            | (cs.changedInstance(onSortOptionChanged) ? 16384 : 8192) | (cs.changedInstance(onClose) ? 131072 : 65536) | (cs.changedInstance(this) ? 1048576 : 524288);
      if (cs.shouldExecute((0x92493 & dirty) != 599186, dirty & 1)) {
         Object filtersValue = cs.rememberedValue();
         Object empty = Composer.Companion.getEmpty();
         if (filtersValue == empty) {
            // The copy is taken only while nothing is remembered yet. Later calls with a different
            // filters list keep the first copy, so the renderer always works on that copy.
            ArrayList copy = new ArrayList<>();
            filtersValue = copy;
            copy.addAll(filters);
            cs.updateRememberedValue(filtersValue);
         }

         List workingFilters = (List)filtersValue;
         Object sortExpandedValue = cs.rememberedValue();
         // Two independent remembered booleans, one for the sort menu and one for the filter menu,
         // both starting closed.
         if (sortExpandedValue == empty) {
            sortExpandedValue = SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());
            cs.updateRememberedValue(sortExpandedValue);
         }

         MutableState sortExpanded = (MutableState)sortExpandedValue;
         Object filterExpandedValue = cs.rememberedValue();
         if (filterExpandedValue == empty) {
            filterExpandedValue = SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());
            cs.updateRememberedValue(filterExpandedValue);
         }

         MutableState filterExpanded = (MutableState)filterExpandedValue;
         Modifier fillSize = SizeModifiers.fillMaxSize(Modifier.Companion, 1.0F);
         MeasurePolicy boxPolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.getTopStart(), false);
         int keyHash = Long.hashCode(cs.getCompoundKeyHash());
         CompositionLocalMap locals = cs.getCurrentCompositionLocalMap();
         Modifier boxModifier = ComposeHelpers.materialize(cs, fillSize);
         cs.startReusableNode();
         boolean inserting = cs.getInserting();
         Function0 factory = UiNodes.CONSTRUCTOR;
         if (inserting) {
            cs.createNode(factory);
         } else {
            cs.useNode();
         }

         Function2 setPolicy = NodeSetters.SET_MEASURE_POLICY;
         ComposeHelpers.set(cs, setPolicy, boxPolicy);
         Function2 setLocals = NodeSetters.SET_LOCALS;
         ComposeHelpers.set(cs, setLocals, locals);
         Integer keyHashValue = keyHash;
         Function2 setKeyHash = NodeSetters.SET_KEY_HASH;
         ComposeHelpers.set(cs, setKeyHash, keyHashValue);
         ComposeHelpers.reconcile(cs);
         Function2 setModifier = NodeSetters.SET_MODIFIER;
         ComposeHelpers.set(cs, setModifier, boxModifier);
         Modifier base = Modifier.Companion;
         Modifier fullWidth = SizeModifiers.fillMaxWidth(base, 1.0F);
         MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), Alignment.Companion.getStart(), cs, 0);
         int columnKeyHash = Long.hashCode(cs.getCompoundKeyHash());
         CompositionLocalMap columnLocals = cs.getCurrentCompositionLocalMap();
         Modifier columnModifier = ComposeHelpers.materialize(cs, fullWidth);
         cs.startReusableNode();
         if (cs.getInserting()) {
            cs.createNode(factory);
         } else {
            cs.useNode();
         }

         ComposeHelpers.set(cs, setPolicy, columnPolicy);
         ComposeHelpers.set(cs, setLocals, columnLocals);
         ComposeHelpers.set(cs, setKeyHash, columnKeyHash);
         ComposeHelpers.set(cs, setModifier, columnModifier);
         // onClose's slot; 131072 inside it means changed, which also drives the back-handler
         // rebuild below.
         int closeBits = dirty & 0x70000;
         int shifted3 = dirty << 3;
         // The header's back and button slots both take onClose, while the receiver's slot fills
         // the third.
         SectionHeader("Edit Filters and Sorting", false, "Save", true, false, onClose, onClose, cs,
               closeBits | 0x6d86 | 0x380000 & shifted3 | shifted3 & 0x1c00000, 2);
         Modifier listWidth = SizeModifiers.fillMaxWidth(base, 1.0F);
         LazyListState listState = LazyListStateKt.rememberLazyListState(0, 0, cs, 0, 3);
         // The renderer captures the receiver, sort, both callbacks, the working list and both
         // menu states. The state objects never change, so only the listed slots and the list
         // instance are checked.
         boolean contentChanged = cs.changedInstance(this) | (dirty & 0x70) == 32 | (dirty & 0x380) == 256 | cs.changedInstance(workingFilters) | (dirty & 0x1c00) == 2048
               | (0xe000 & dirty) == 16384;
         Object content = cs.rememberedValue();
         if (contentChanged || content == empty) {
            AuthorSectionRenderer renderer = new AuthorSectionRenderer(workingFilters, onSearchTextChanged, this, sort, onSectionSelected, sortExpanded, onSortOptionChanged, filterExpanded);
            cs.updateRememberedValue(renderer);
            content = renderer;
         }

         LazyDslKt.LazyColumn(listWidth, listState, null, false, null, null, null, true, null, (Function1) content, cs, 6, 508);
         // The first end closes the column, the second the enclosing box.
         cs.endNode();
         cs.endNode();
         int closeChanged = closeBits == 131072 ? 1 : 0;
         Object onBack = cs.rememberedValue();
         if (closeChanged != 0 || onBack == empty) {
            onBack = new ActionLambda(onClose, (byte)9);
            cs.updateRememberedValue(onBack);
         }

         PreferencesOpener.backHandler(false, (Action)onBack, cs, 0, 1);
      } else {
         cs.skipToGroupEnd();
      }

      ScopeUpdateScope scope = cs.endRestartGroup();
      if (scope != null) {
         scope.updateScope(new CapturedInvoker(this, filters, sort, onSectionSelected, onSearchTextChanged, onSortOptionChanged, onClose, changed));
      }

   }

   /**
    * Sheet listing sources to review under an "Add" header. The header's back calls onBackPressed
    * and its button calls onClose.
    */
   public final void ReviewSourcesSheet(List sources, ActionHandler3 actionListener, Action onClose, Action onBackPressed, Composer composer, int changed) {
      Composer cs = composer;
      cs.startRestartGroup(-1090827795);
      int dirty = changed | (cs.changed(sources) ? 4 : 2) | (cs.changedInstance(actionListener) ? 32 : 16) | (cs.changedInstance(onClose) ? 256 : 128) | (cs.changedInstance(onBackPressed) ? 2048 : 1024)
            | (cs.changedInstance(this) ? 16384 : 8192);
      if (cs.shouldExecute((dirty & 0x2493) != 9362, dirty & 1)) {
         Object sourcesValue = cs.rememberedValue();
         Object empty = Composer.Companion.getEmpty();
         // As in EditFiltersSheet, sources is copied only on first composition, and later argument
         // lists do not replace the copy.
         if (sourcesValue == empty) {
            ArrayList copy = new ArrayList<>();
            sourcesValue = copy;
            copy.addAll(sources);
            cs.updateRememberedValue(sourcesValue);
         }

         List workingSources = (List)sourcesValue;
         Modifier fillSize = SizeModifiers.fillMaxSize(Modifier.Companion, 1.0F);
         MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), Alignment.Companion.getStart(), cs, 0);
         int keyHash = Long.hashCode(cs.getCompoundKeyHash());
         CompositionLocalMap locals = cs.getCurrentCompositionLocalMap();
         Modifier columnModifier = ComposeHelpers.materialize(cs, fillSize);
         cs.startReusableNode();
         if (cs.getInserting()) {
            cs.createNode(UiNodes.CONSTRUCTOR);
         } else {
            cs.useNode();
         }

         ComposeHelpers.set(cs, NodeSetters.SET_MEASURE_POLICY, columnPolicy);
         ComposeHelpers.set(cs, NodeSetters.SET_LOCALS, locals);
         Integer keyHashValue = keyHash;
         ComposeHelpers.set(cs, NodeSetters.SET_KEY_HASH, keyHashValue);
         ComposeHelpers.reconcile(cs);
         ComposeHelpers.set(cs, NodeSetters.SET_MODIFIER, columnModifier);
         // Here the receiver's slot (bits 13–15) is shifted into the header's button slot and
         // onClose's slot into its back slot; the constant marks the literal arguments as already
         // known.
         SectionHeader("Review Sources", false, "Add", true, false, onBackPressed, onClose, cs,
               0x70000 & dirty << 6 | 0x6db6 | dirty << 12 & 0x380000 | dirty << 9 & 0x1c00000, 0);
         Modifier listModifier = SharedHelpers.background(fillSize, ResourceColors.colorResource(cs, R.color.surface_primary), SharedHelpers.RECTANGLE_SHAPE);
         LazyListState listState = LazyListStateKt.rememberLazyListState(0, 0, cs, 0, 3);
         // Rebuilt when the working list instance or actionListener (32 in slot 1) changes.
         boolean contentChanged = cs.changedInstance(workingSources) | (dirty & 0x70) == 32;
         Object content = cs.rememberedValue();
         if (contentChanged || content == empty) {
            content = new ReviewAddAction(workingSources, actionListener, (byte)0);
            cs.updateRememberedValue(content);
         }

         LazyDslKt.LazyColumn(listModifier, listState, null, false, null, null, null, true, null, (Function1) content, cs, 0, 508);
         cs.endNode();
         // 2048 in slot 3 means onBackPressed changed.
         int backChanged = (dirty & 0x1c00) == 2048 ? 1 : 0;
         Object onBack = cs.rememberedValue();
         if (backChanged != 0 || onBack == empty) {
            onBack = new ActionLambda(onBackPressed, (byte)8);
            cs.updateRememberedValue(onBack);
         }

         PreferencesOpener.backHandler(false, (Action)onBack, cs, 0, 1);
      } else {
         cs.skipToGroupEnd();
      }

      ScopeUpdateScope scope = cs.endRestartGroup();
      if (scope != null) {
         scope.updateScope(new ComposeBlock(this, sources, actionListener, onClose, onBackPressed, changed, (byte)4));
      }

   }

   /**
    * One title line, 48 units tall, full width and padded, in the primary text color and title
    * weight.
    */
   public final void TitleText(String title, Composer composer, int changed) {
      Composer cs = composer;
      cs.startRestartGroup(-1813859623);
      int dirty = changed | (cs.changed(title) ? 4 : 2);
      if (cs.shouldExecute((dirty & 3) != 2, dirty & 1)) {
         Modifier modifier = PaddingModifiers.paddingSymmetric(SizeModifiers.fillMaxWidth(SizeModifiers.height(Modifier.Companion, 48.0F), 1.0F), 16.0F, 8.0F);
         long color = ResourceColors.colorResource(cs, R.color.text_primary);
         TextStyle style = TextWeights.title;
         TextComposable.text(title, modifier, color, 0L, null, 0L, new TextOverflowPolicy(3), 0L, 0, false, 0, 0, style, cs, dirty & 0xe | 0x30, 0, 65016);
      } else {
         cs.skipToGroupEnd();
      }

      ScopeUpdateScope scope = cs.endRestartGroup();
      if (scope != null) {
         scope.updateScope(new TitleBlock(this, title, changed, (byte)13));
      }

   }

   /**
    * Same preview as SourceTypeFilters but with Magazine in place of Domain.
    */
   public final void TopicMagazineProfileFilters(Composer composer, int changed) {
      Composer cs = composer;
      cs.startRestartGroup(1448685340);
      int skipBit = changed & 1;
      if (cs.shouldExecute(skipBit != 0, skipBit)) {
         SectionLists.sourceTypePreview(0, null, 0, 0, CollectionsKt.listOf(new TopicType[]{TopicType.Topic, TopicType.Magazine, TopicType.Profile}), cs, 24576);
      } else {
         cs.skipToGroupEnd();
      }

      ScopeUpdateScope scope = cs.endRestartGroup();
      if (scope != null) {
         scope.updateScope(new FeedEditorBlock(this, changed, (byte)2));
      }

   }

   /**
    * Confirmation dialog when leaving with unsaved edits. "STAY" and dismissing both call
    * onKeepEditingPressed, and "EXIT" calls onEditDiscardedPressed. The body text comes from
    * ExitStayBlock and depends on newFeed.
    */
   public final void ExitConfirmDialog(boolean newFeed, Action onKeepEditingPressed, Action onEditDiscardedPressed, Composer composer, int changed) {
      Composer cs = composer;
      cs.startRestartGroup(963612959);
      int dirty = changed | (cs.changed(newFeed) ? 4 : 2) | (cs.changedInstance(onEditDiscardedPressed) ? 256 : 128);
      if (cs.shouldExecute((dirty & 0x93) != 146, dirty & 1)) {
         SwitchRow.alertDialog(onKeepEditingPressed, "STAY", onKeepEditingPressed, null, "EXIT", onEditDiscardedPressed, TypeSystemBase.dialogDefaults, ComposableLambdaKt.rememberComposableLambda(-11987253, true, new ExitStayBlock(newFeed), cs, 54), 0L, 0L, null, false, false, cs,
               0xd861b6 | dirty << 9 & 0x70000, 16136);
      } else {
         cs.skipToGroupEnd();
      }

      ScopeUpdateScope scope = cs.endRestartGroup();
      if (scope != null) {
         scope.updateScope(new ExitConfirmBlock(this, newFeed, onKeepEditingPressed, onEditDiscardedPressed, changed));
      }

   }

   /**
    * Clickable summary of the selected sources, counting topics, magazines and profiles; items of
    * other types do not appear in the text.
    */
   public final void SourcesDescription(Modifier modifier, boolean enabled, List sources, Composer composer, int changed) {
      Composer cs = composer;
      cs.startRestartGroup(800826951);
      int dirty;
      if ((changed & 6) == 0) {
         dirty = (cs.changed(modifier) ? 4 : 2) | changed;
      } else {
         dirty = changed;
      }

      if ((changed & 0x30) == 0) {
         dirty |= cs.changed(enabled) ? 32 : 16;
      }

      if ((changed & 0x180) == 0) {
         dirty |= ((changed & 0x200) == 0 ? cs.changed(sources) : cs.changedInstance(sources)) ? 256 : 128;
      }

      if (cs.shouldExecute((dirty & 0x93) != 146, dirty & 1)) {
         String text;
         // An empty list or a disabled section shows the prompt instead. A non-empty list that has
         // none of the three counted types produces only the closing sentence.
         if (!sources.isEmpty() && enabled) {
            // Three separate passes split sources by type while keeping their order; every element
            // must be a SourceItem.
            ArrayList topics = new ArrayList<>();
            Iterator topicIterator = sources.iterator();

            while(topicIterator.hasNext()) {
               Object item = topicIterator.next();
               if (((Topic)item).getType() == TopicType.Topic) {
                  topics.add(item);
               }
            }

            ArrayList magazines = new ArrayList<>();
            Iterator magazineIterator = sources.iterator();

            while(magazineIterator.hasNext()) {
               Object item = magazineIterator.next();
               if (((Topic)item).getType() == TopicType.Magazine) {
                  magazines.add(item);
               }
            }

            ArrayList profiles = new ArrayList<>();
            Iterator profileIterator = sources.iterator();

            while(profileIterator.hasNext()) {
               Object item = profileIterator.next();
               if (((Topic)item).getType() == TopicType.Profile) {
                  profiles.add(item);
               }
            }

            boolean noTopics = topics.isEmpty();
            String period = ". ";
            String summary = "";
            if (!noTopics) {
               int topicCount = topics.size();
               // At most three topics are named; the rest are counted
               Iterator shown = CollectionsKt.take(topics, 3).iterator();
               int index = 0;

               while(shown.hasNext()) {
                  Object next = shown.next();
                  int nextIndex = index + 1;
                  if (index < 0) {
                     CollectionsKt.throwIndexOverflow();
                     throw null;
                  }

                  Topic topic = (Topic)next;
                  // "and " goes before the third name only when there are exactly three topics.
                  // Tracing [a, b, c] gives "#a, #b, and #c". With two topics the result is "#a,
                  // #b" without "and".
                  if (index == 2 && 3 == topicCount) {
                     summary = summary + "and ";
                  }

                  String topicTitle = topic.getTitle();
                  summary = summary + "#" + topicTitle;
                  // No comma follows the last topic when every topic is named. With five topics
                  // the third index is still below 4, so "#c, " is followed by "and 2 other
                  // topics".
                  if (index < topicCount - 1) {
                     summary = summary + ", ";
                  }

                  index = nextIndex;
               }

               if (topics.size() > 3) {
                  summary = summary + "and " + (topicCount - 3) + " other topics";
               }

               // The topic part ends with a period when nothing follows and with a comma when
               // magazines or profiles follow. For example [a, b, c] alone gives "#a, #b, and #c.
               // Click here for more details."
               String separator = profiles.isEmpty() && magazines.isEmpty() ? ". " : ", ";
               summary = summary + separator;
            }

            if (!magazines.isEmpty()) {
               // One magazine uses the singular; any other count is written as a number with
               // "magazines".
               String magazineCount = magazines.size() == 1 ? "1 magazine " : magazines.size() + " magazines ";
               String withMagazines = summary + magazineCount;
               String separator = !profiles.isEmpty() ? ", " : period;
               summary = withMagazines + separator;
            }

            if (!profiles.isEmpty()) {
               // "as well as " joins profiles to any earlier part; with profiles only it is left
               // out.
               if (!magazines.isEmpty() || !topics.isEmpty()) {
                  summary = summary + "as well as ";
               }

               String profileCount = profiles.size() == 1 ? "1 user profile. " : profiles.size() + " user profiles. ";
               summary = summary + profileCount;
            }

            text = summary + "Click here for more details.";
         } else {
            text = "Select topics, profiles, or other sources that will provide content for your custom feed";
         }

         int groupKey;
         int colorRes;
         if (enabled) {
            groupKey = 795628656;
            colorRes = R.color.text_primary;
         } else {
            groupKey = 795630156;
            colorRes = R.color.text_dim;
         }

         TextComposable.text(text, modifier, FlipboardHelpers.colorInGroup(cs, groupKey, colorRes, cs, false), 0L, null, 0L, null, 0L, 0, false, 0, 0, TextSizes.description, cs, dirty << 3 & 0x70, 0, 65528);
      } else {
         cs.skipToGroupEnd();
      }

      ScopeUpdateScope scope = cs.endRestartGroup();
      if (scope != null) {
         scope.updateScope(new FeedDescriptionBlock(this, modifier, enabled, sources, changed, (byte)1));
      }

   }

   /**
    * Header row, 64 units tall: an optional back or close icon, a weighted title and an action
    * button. defaults bit 1 means loading was not supplied and is treated as false.
    */
   public final void SectionHeader(String title, boolean loading, String buttonText, boolean enabled, boolean showClose, Action onBackPressed, Action onButtonPressed, Composer composer, int changed, int defaults) {
      Composer cs = composer;
      cs.startRestartGroup(-380590368);
      int dirty;
      if ((changed & 6) == 0) {
         dirty = (cs.changed(title) ? 4 : 2) | changed;
      } else {
         dirty = changed;
      }

      int loadingDefault = defaults & 2;
      // When loading is defaulted its slot is marked known (0x30), so no comparison is made and
      // the value is forced to false in the body.
      if (loadingDefault != 0) {
         dirty |= 0x30;
      } else if ((changed & 0x30) == 0) {
         dirty |= cs.changed(loading) ? 32 : 16;
      }

      if ((changed & 0x180) == 0) {
         dirty |= cs.changed(buttonText) ? 256 : 128;
      }

      if ((changed & 0xc00) == 0) {
         dirty |= cs.changed(enabled) ? 2048 : 1024;
      }

      if ((changed & 0x6000) == 0) {
         dirty |= cs.changed(showClose) ? 16384 : 8192;
      }

      if ((0x30000 & changed) == 0) {
         dirty |= cs.changedInstance(onBackPressed) ? 131072 : 65536;
      }

      if ((0x180000 & changed) == 0) {
         dirty |= cs.changedInstance(onButtonPressed) ? 1048576 : 524288;
      }

      // Seven slots plus bit 0 are checked; callers that preset slot bits, such as the literal
      // arguments, avoid comparisons here.
      if (cs.shouldExecute((0x92493 & dirty) != 599186, dirty & 1)) {
         if (loadingDefault != 0) {
            loading = false;
         }

         Modifier base = Modifier.Companion;
         Modifier rowModifier = PaddingModifiers.paddingSymmetric(SizeModifiers.fillMaxWidth(SizeModifiers.height(base, 64.0F), 1.0F), 0.0F, 4.0F);
         Alignment.Vertical centerVertically = Alignment.Companion.getCenterVertically();
         MeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(Arrangement.INSTANCE.getStart(), centerVertically, cs, 48);
         int keyHash = Long.hashCode(cs.getCompoundKeyHash());
         CompositionLocalMap locals = cs.getCurrentCompositionLocalMap();
         Modifier materialized = ComposeHelpers.materialize(cs, rowModifier);
         cs.startReusableNode();
         if (cs.getInserting()) {
            cs.createNode(UiNodes.CONSTRUCTOR);
         } else {
            cs.useNode();
         }

         ComposeHelpers.set(cs, NodeSetters.SET_MEASURE_POLICY, rowPolicy);
         ComposeHelpers.set(cs, NodeSetters.SET_LOCALS, locals);
         Integer keyHashValue = keyHash;
         ComposeHelpers.set(cs, NodeSetters.SET_KEY_HASH, keyHashValue);
         ComposeHelpers.reconcile(cs);
         ComposeHelpers.set(cs, NodeSetters.SET_MODIFIER, materialized);
         // A null onBackPressed leaves no icon, but the empty replace group keeps the group layout
         // identical across both branches. showClose picks a close icon over the back arrow.
         if (onBackPressed != null) {
            cs.startReplaceGroup(-171666378);
            TypeSystemBase.iconButton(showClose ? LayoutHelpers.closeIcon() : ProviderFactory3.backIcon(), onBackPressed, null, null, false, null, ResourceColors.colorResource(cs, R.color.text_primary), cs,
                  dirty >> 12 & 0x70, 60);
            cs.endReplaceGroup();
         } else {
            cs.startReplaceGroup(-171312730);
            cs.endReplaceGroup();
         }

         Modifier weight = ColumnScopeInstance.INSTANCE.weight(Modifier.Companion, 1.0F, true);
         TextStyle style = TextWeights.title;
         TextComposable.text(title, weight, ResourceColors.colorResource(cs, R.color.text_primary), 0L, null, 0L, new TextOverflowPolicy(3), 0L, 0, false, 0, 0, style, cs, dirty & 0xe, 0, 65016);
         Modifier buttonPadding = PaddingModifiers.padding(base, 0.0F, 0.0F, 16.0F, 0.0F);
         int shifted9 = dirty << 9;
         // The button shows buttonText and calls onButtonPressed. The shifts place the loading,
         // enabled and callback slots into the button's positions, so a spinner shows while
         // loading and input is governed by enabled.
         TypeSystemBase.actionButton(buttonText, null, onButtonPressed, buttonPadding, loading, enabled, 0.0F, null, null, cs,
               dirty >> 6 & 0xe | 0xc00 | dirty >> 12 & 0x380 | 0xe000 & shifted9 | shifted9 & 0x380000, 930);
         cs.endNode();
      } else {
         cs.skipToGroupEnd();
      }

      ScopeUpdateScope scope = cs.endRestartGroup();
      if (scope != null) {
         // The restart block stores loading after the default was applied, together with the
         // original defaults, so a rerun applies the same default again.
         scope.updateScope(new SectionHeaderBlock(this, title, loading, buttonText, enabled, showClose, onBackPressed, onButtonPressed, changed, defaults));
      }

   }

   /**
    * Resolved through the holder on each call; callers such as ShowFeedSummary call it once per
    * state stream.
    */
   public final FollowTopicsViewModel getViewModel() {
      return (FollowTopicsViewModel)this.viewModelLazy.getValue();
   }

   /** The view model, as CustomFeedContent's pages call it. */
   public final FollowTopicsViewModel viewModel() {
      return getViewModel();
   }

   /** CustomFeedContent's landing page: EditFeedContent with the page's callbacks; completing closes the editor. */
   public final void landingPageContent(LandingPageState pageState, boolean canContinue, String title, String primaryText, String secondaryText, PersonalizationLevel ranking, List sections, List filters,
         Function1 changeScreen, Function1 onItem, Function1 titleChanged, Function0 titleEntered, Function1 sectionClick, Function0 toggleExit, Function0 complete, Composer composer, int changed) {
      EditFeedContent((FollowTopicsUiState) getViewModel().getUiState().getValue(), false, title, primaryText, secondaryText == null ? "" : secondaryText, sortOption(ranking), sections, filters,
            new CallbackAdapter(changeScreen, null, (byte) 1), new CallbackAdapter(onItem, null, (byte) 1), new CallbackAdapter(titleChanged, null, (byte) 1), new CallbackAdapter(titleEntered, null, (byte) 0),
            new CallbackAdapter(sectionClick, null, (byte) 1), new CallbackAdapter(toggleExit, null, (byte) 0), new CallbackAdapter(complete, this.activity, (byte) 4), composer, 0);
   }

   /** CustomFeedContent's chosen-sources page: ReviewSourcesSheet (add more, or back). */
   public final void sectionListContent(List sections, Function2 onItemChecked, Function0 onAdd, Function0 onBack, Composer composer, int changed) {
      ReviewSourcesSheet(sections, new CallbackAdapter(onItemChecked, null, (byte) 2), new CallbackAdapter(onAdd, null, (byte) 0), new CallbackAdapter(onBack, null, (byte) 0), composer, 0);
   }

   /** CustomFeedContent's source search: CustomizeFeedSheet over the results (the followed sources before a search). */
   public final void rssSearchContent(String query, NavigationEvent search, List results, List items, Function2 onItemChecked, Function1 addFeed, Function0 clear, Function1 textChanged, Function0 onBack,
         Composer composer, int changed) {
      List shown = results.isEmpty() ? (List) getViewModel().getFollowedSourcesFlow().getValue() : results;
      CallbackAdapter onItem = new CallbackAdapter(onItemChecked, null, (byte) 2);
      CustomizeFeedSheet(query, search, shown, items, new CallbackAdapter(addFeed, null, (byte) 1), onItem, new CallbackAdapter(clear, null, (byte) 0), new CallbackAdapter(textChanged, null, (byte) 1),
            new CallbackAdapter(onBack, null, (byte) 0), composer, 0);
   }

   /** CustomFeedContent's filter review: EditFiltersSheet (sort, remove a filter, add one in a mode, done). */
   public final void filtersContent(List filters, PersonalizationLevel ranking, Function1 rankingSelected, Function2 filterChecked, Function1 addFilter, Function0 complete, Composer composer, int changed) {
      EditFiltersSheet(filters, sortOption(ranking), new CallbackAdapter(rankingSelected, null, (byte) 6), new CallbackAdapter(filterChecked, null, (byte) 2), new CallbackAdapter(addFilter, null, (byte) 7),
            new CallbackAdapter(complete, null, (byte) 0), composer, 0);
   }

   /** CustomFeedContent's filter search: FilterModeSheet over the chosen filters and the results; it searches as one types. */
   public final void topicSearchContent(FilterState search, List results, List items, String query, Function3 onItemChecked, Function0 clear, Function1 textChanged, Function0 onBack, Composer composer, int changed) {
      ArrayList included = new ArrayList<>();
      ArrayList excluded = new ArrayList<>();
      for (Object item : items) {
         (((PendingChange) item).getMode() == FilterMode.Exclusive ? excluded : included).add(item);
      }
      FilterModeSheet(search, included, excluded, query, new CallbackAdapter(onItemChecked, search, (byte) 3), new CallbackAdapter(clear, null, (byte) 0), new CallbackAdapter(textChanged, null, (byte) 1),
            new CallbackAdapter(onBack, null, (byte) 0), composer, 0);
      Effects.launchedEffect(composer, new SearchScreenEffect((byte) 1, null, this), search.getMode());
   }

   private static SortOption sortOption(PersonalizationLevel ranking) {
      return ranking == PersonalizationLevel.most_recent ? SortOption.age : SortOption.personalized;
   }

   /**
    * Maps the sort option to its localized title via the activity. personalized and age are the
    * only handled values; any other reaches unexpectedBranch, and the null return is never reached
    * normally.
    */
   public final String getSortTitle(SortOption sort) {
      int titleRes;
      switch(sort) {
      case personalized:
         titleRes = R.string.custom_feeds_sort_option_personalized_title;
         break;
      case age:
         titleRes = R.string.custom_feeds_sort_option_most_recent_title;
         break;
      default:
         Errors.unexpectedBranch();
         return null;
      }

      String title = this.activity.getString(titleRes);
      return title;
   }
}
