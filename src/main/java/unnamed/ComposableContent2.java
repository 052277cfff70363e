/*
 * Renders one of ten small UI bodies, chosen by a byte index fixed at construction, whenever
 * invoke is called with a scope, a composer and an int flags value. Each constructor stores three
 * inputs whose meaning depends on the index. Most cases follow one pattern: decide from the flags
 * whether to compose, fetch or rebuild remembered callback objects through the composer, then hand
 * them to a rendering helper. Case 8 differs: it reads an action type and a Boolean from the first
 * two arguments and dispatches a feed action instead of composing. Every branch returns the shared
 * VoidResult except unmatched enum or state values, which raise through Errors.noWhenBranch.
 */
package unnamed;

import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function3;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import kotlin.Unit;

import com.flipboard.data.models.Commentary;

import flipboard.activities.FlipboardActivity;
import flipboard.app.R;
import flipboard.model.Author;
import flipboard.model.FeedItem;
import flipboard.model.Image;

import java.util.List;

/**
 * One instance holds the inputs for exactly one body; invoke must receive arguments of the types
 * its case casts to, or a ClassCastException follows.
 */
public final class ComposableContent2 implements Function3 {
   // Selects which of the composable bodies in invoke is rendered.
   public final byte caseIndex;
   /**
    * The three slots carry different types per case, so each case casts them itself; keep
    * constructor order and case casts in step when editing.
    */
   public final Object firstArg;
   public final Object secondArg;
   public final Object thirdArg;

   /**
    * Note the argument order: the first parameter is stored in secondArg and the second in
    * firstArg.
    */
   public ComposableContent2(Object secondArg, Object firstArg, Object thirdArg, byte b) {
      this.caseIndex = b;
      this.secondArg = secondArg;
      this.firstArg = firstArg;
      this.thirdArg = thirdArg;
   }

   /**
    * Always selects case 7, with the author in firstArg, the list in secondArg and the watcher in
    * thirdArg.
    */
   public ComposableContent2(Author author, List items, LoginTextWatcher watcher) {
      this.caseIndex = 7;
      this.firstArg = author;
      this.secondArg = items;
      this.thirdArg = watcher;
   }

   /**
    * The handler goes to secondArg, the state to thirdArg and the value to firstArg, matching how
    * cases 5 and the default case read them.
    */
   public ComposableContent2(ActionHandler3 handler, StateHolder state, Object value, byte b) {
      this.caseIndex = b;
      this.secondArg = handler;
      this.thirdArg = state;
      this.firstArg = value;
   }

   /**
    * For composable cases the second argument is the composer and the third a boxed Integer of
    * flags; in case 8 they are instead the action type and a boxed Boolean.
    */
   @Override
   public final Object invoke(Object scopeArg, Object composerArg, Object flagsArg) {
      byte index = this.caseIndex;
      Modifier modifier = Modifier.Companion;
      // Sentinel returned by getRemembered for a slot that holds nothing yet; comparing against it
      // is how every case detects a first pass.
      Object empty = Composer.Companion.getEmpty();
      Unit done = Unit.INSTANCE;
      Object first = this.firstArg;
      Object third = this.thirdArg;
      Object second = this.secondArg;
      switch (index) {
         case 0: {
            List<OverflowMenuOption> options = (List<OverflowMenuOption>) second;
            Commentary commentary = (Commentary) first;
            StateHolder menuState = (StateHolder) third;
            Composer composer = (Composer) composerArg;
            int flags = (Integer) flagsArg;
            // Bit 0 and whether bits 0 and 4 differ from bit 4 alone are passed on; for example
            // flags 16 gives 16 & 0x11 = 16, so the second argument is false, while 17 gives true.
            if (composer.shouldExecute((flags & 0x11) != 16, flags & 1)) {
               for (OverflowMenuOption option : options) {
                  // The cached action is rebuilt when either the option or the commentary changed;
                  // menuState is not a key, so the first one captured stays in use until a key
                  // changes.
                  boolean changed = composer.changed(option) | composer.changedInstance(commentary);
                  // Each getRemembered call is treated as its own slot, so adding, removing or
                  // reordering these reads changes which stored object each one returns.
                  Object action = composer.rememberedValue();
                  if (changed || action == empty) {
                     action = new ActionDispatcher(option, commentary, menuState, (byte) 3);
                     composer.updateRememberedValue(action);
                  }

                  // One menu entry per option, in list order; the lambda key keeps its content
                  // stable across passes.
                  AdLogger.menuItem((Action) action, null, false, null, ComposableLambdaKt.rememberComposableLambda(815676400, true, new CallbackDispatcher2(option, (byte) 1), composer, 54), composer, 196608, 30);
               }
            } else {
               // When composing is not needed the whole group is skipped and nothing is emitted.
               composer.skipToGroupEnd();
            }

            return done;
         }
         case 1: {
            LayoutRequest contentRequest = (LayoutRequest) second;
            ViewModelHolder holder = (ViewModelHolder) first;
            LayoutRequest fieldRequest = (LayoutRequest) third;
            Composer composer = (Composer) composerArg;
            int flags = (Integer) flagsArg;
            if (composer.shouldExecute((flags & 0x11) != 16, flags & 1)) {
               Modifier base = LayoutModifiers.withRequest(modifier, contentRequest);
               Object handler = composer.rememberedValue();
               // This handler has no change key: it is built once, when the slot is empty, with
               // the fieldRequest seen then, and reused afterwards.
               if (handler == empty) {
                  handler = new SectionState3(fieldRequest, (byte) 10);
                  composer.updateRememberedValue(handler);
               }

               Modifier fieldModifier = LayoutUtils.withHandler(base, (ActionHandler3) handler);
               long surfaceColor = ResourceColors.colorResource(composer, R.color.surface_primary_reverse_emphasis);
               long neutral = ColorConstants.NEUTRAL;
               FieldColors colors = FieldColorDefaults.colors(surfaceColor, neutral, 0L, 0L, neutral, neutral, 0L, 0L, 0L, 0L, 0L, 0L, 0L, composer, 2097050);
               CustomFeedEditor viewModel = (CustomFeedEditor) holder.viewModel;
               // A missing view model is treated as a programming error; throwUninitialized is
               // expected to throw, and throw null guarantees the code below never runs with null.
               if (viewModel == null) {
                  NullChecks.throwUninitialized("viewModel");
                  throw null;
               }

               EditorText text = viewModel.getText();
               TextAppearance style = BodyStyles.BODY;
               KeyboardConfig keyboard = new KeyboardConfig(6, 112);
               // Like the modifier handler above, this done action is remembered without keys and
               // keeps its first fieldRequest.
               Object doneAction = composer.rememberedValue();
               if (doneAction == empty) {
                  doneAction = new FieldAction(fieldRequest, (byte) 0);
                  composer.updateRememberedValue(doneAction);
               }

               KeyboardCallbacks callbacks = new KeyboardCallbacks(null, null, (ActionHandler3) doneAction, null, 59);
               // The text callback is rebuilt whenever the holder instance changes, so edits
               // always reach the current view model.
               boolean holderChanged = composer.changedInstance(holder);
               Object onChange = composer.rememberedValue();
               if (holderChanged || onChange == empty) {
                  onChange = new FieldTextCallback(holder, (byte) 1);
                  composer.updateRememberedValue(onChange);
               }

               // Single query field: current text in, callback out, body style, query hint and the
               // shared reverse-emphasis colours.
               TextInputs.field(text, (ActionHandler3) onChange, fieldModifier, false, style, FlowUtils.QUERY_HINT, null, keyboard, callbacks, true, 0, 0, null, colors, composer, 12582912, 24576, 495448);
            } else {
               composer.skipToGroupEnd();
            }

            return done;
         }
         case 2: {
            LayoutRequest contentRequest = (LayoutRequest) second;
            FieldController controller = (FieldController) first;
            ViewModelHolder holder = (ViewModelHolder) third;
            Composer composer = (Composer) composerArg;
            int flags = (Integer) flagsArg;
            if (composer.shouldExecute((flags & 0x11) != 16, flags & 1)) {
               Modifier base = LayoutModifiers.withRequest(modifier, contentRequest);
               boolean controllerChanged = composer.changed(controller);
               Object handler = composer.rememberedValue();
               // Unlike case 1, the modifier handler is keyed on the controller, so a new
               // controller yields a fresh handler.
               if (controllerChanged || handler == empty) {
                  handler = new SectionState3(controller, (byte) 11);
                  composer.updateRememberedValue(handler);
               }

               Modifier fieldModifier = LayoutUtils.withHandler(base, (ActionHandler3) handler);
               long surfaceColor = ResourceColors.colorResource(composer, R.color.surface_primary_reverse_emphasis);
               long neutral = ColorConstants.NEUTRAL;
               FieldColors colors = FieldColorDefaults.colors(surfaceColor, neutral, 0L, 0L, neutral, neutral, 0L, 0L, 0L, 0L, 0L, 0L, 0L, composer, 2097050);
               CustomFeedEditor viewModel = (CustomFeedEditor) holder.viewModel;
               if (viewModel == null) {
                  NullChecks.throwUninitialized("viewModel");
                  throw null;
               }

               // Reads the current value of textState directly rather than through getText as case
               // 1 does.
               EditorText value = (EditorText) viewModel.textState.getValue();
               TextAppearance style = TitleStyles.TITLE;
               KeyboardConfig keyboard = new KeyboardConfig(7, 117);
               // The second changed call repeats the check for this slot; each remembered slot
               // needs its own key test in this sequence.
               boolean controllerChangedAgain = composer.changed(controller);
               Object doneAction = composer.rememberedValue();
               if (controllerChangedAgain || doneAction == empty) {
                  doneAction = new FieldDoneAction(controller, (byte) 0);
                  composer.updateRememberedValue(doneAction);
               }

               // The done action fills the first callback position here, whereas case 1 places its
               // action third.
               KeyboardCallbacks callbacks = new KeyboardCallbacks((ActionHandler3) doneAction, null, null, null, 62);
               boolean holderChanged = composer.changedInstance(holder);
               Object onChange = composer.rememberedValue();
               if (holderChanged || onChange == empty) {
                  onChange = new FieldTextCallback(holder, (byte) 0);
                  composer.updateRememberedValue(onChange);
               }

               // Title-styled description field built from the same colour set as case 1 but with
               // different layout numbers and the description hint.
               TextInputs.field(value, (ActionHandler3) onChange, fieldModifier, false, style, FlowUtils.DESCRIPTION_HINT, null, keyboard, callbacks, false, 20, 0, null, colors, composer, 12582912, 196992, 479064);
            } else {
               composer.skipToGroupEnd();
            }

            return done;
         }
         case 3: {
            OptionRenderer renderer = (OptionRenderer) second;
            GoOption option = (GoOption) first;
            ActionHandler3 handler = (ActionHandler3) third;
            Composer composer = (Composer) composerArg;
            int flags = (Integer) flagsArg;
            if (composer.shouldExecute((flags & 0x11) != 16, flags & 1)) {
               // All layout and state handling is delegated to the renderer for this single
               // option.
               renderer.renderOption(option, handler, composer, 0);
            } else {
               composer.skipToGroupEnd();
            }

            return done;
         }
         case 4: {
            CoroutineScopeRef iconHolder = (CoroutineScopeRef) second;
            String label = (String) first;
            ActionHandler3 handler = (ActionHandler3) third;
            Composer composer = (Composer) composerArg;
            int flags = (Integer) flagsArg;
            if (composer.shouldExecute((flags & 0x11) != 16, flags & 1)) {
               // The icon comes from a lazily computed value, evaluated on first access and shown
               // with 20 by 4 padding.
               Sheet.content(DialogFactory.padding(modifier, 20.0F, 4.0F), (IconAsset) iconHolder.lazyValue.getValue(), label, handler, composer, 70);
            } else {
               composer.skipToGroupEnd();
            }

            return done;
         }
         case 5: {
            ActionHandler3 handler = (ActionHandler3) second;
            StateHolder state = (StateHolder) third;
            OptionRenderer renderer = (OptionRenderer) first;
            Composer composer = (Composer) composerArg;
            int flags = (Integer) flagsArg;
            if (composer.shouldExecute((flags & 0x11) != 16, flags & 1)) {
               // One row per GoOption entry, each padded by 8 and filling the full width.
               for (GoOption option : (Iterable<GoOption>) GoOption.getEntries()) {
                  Modifier itemModifier = MathUtil.fill(DialogFactory.padding(modifier, 8.0F, 8.0F), 1.0F);
                  // Keying on the option ordinal as well as the handler keeps each row's action
                  // tied to its own option.
                  boolean changed = composer.changed(handler) | composer.changed(option.ordinal());
                  Object action = composer.rememberedValue();
                  if (changed || action == empty) {
                     action = new ActionDispatcher(state, handler, option);
                     composer.updateRememberedValue(action);
                  }

                  // Each row shows OptionContent for the same option the action was built for.
                  AdLogger.menuItem((Action) action, itemModifier, false, null, ComposableLambdaKt.rememberComposableLambda(1220977772, true, new OptionContent(renderer, option, (byte) 1), composer, 54), composer, 196608, 28);
               }
            } else {
               composer.skipToGroupEnd();
            }

            return done;
         }
         case 6: {
            List items = (List) second;
            Callback2 onItem = (Callback2) first;
            Action retry = (Action) third;
            ScreenState state = (ScreenState) scopeArg;
            Composer composer = (Composer) composerArg;
            int flags = (Integer) flagsArg;
            // If neither bit 1 nor bit 2 already records whether the state changed, the check is
            // done here; bit 3 picks identity or equality comparison and the result sets bit 2 for
            // changed or bit 1 for unchanged.
            if ((flags & 6) == 0) {
               flags |= ((flags & 8) == 0 ? composer.changed(state) : composer.changedInstance(state)) ? 4 : 2;
            }

            // For example flags 16 with an unchanged state becomes 18, and 18 & 0x13 = 18, so the
            // group is skipped; flags 0 unchanged becomes 2, which composes.
            if (composer.shouldExecute((flags & 0x13) != 18, flags & 1)) {
               // Each state branch opens its own replace group with a distinct key so switching
               // states swaps content instead of reusing the old one.
               if (state.equals(InitialLoadingState.INSTANCE)) {
                  composer.startReplaceGroup(2096508425);
                  StateViews.loading(0, null, composer, 0);
                  composer.endReplaceGroup();
               } else if (!state.equals(LoadedState.INSTANCE)
                  && !state.equals(RefreshingState.INSTANCE)
                  && !state.equals(LoadingMoreState.INSTANCE)
                  && !state.equals(EndReachedState.INSTANCE)) {
                  // Loaded, refreshing, loading-more and end-reached all share the list view; only
                  // the error state reaches the retry view below.
                  if (!state.equals(ErrorState.INSTANCE)) {
                     composer.startReplaceGroup(2096506678);
                     composer.endReplaceGroup();
                     // Any other state value is unexpected; the empty group is closed before
                     // failing so group nesting stays balanced.
                     Errors.noWhenBranch();
                     return null;
                  }

                  composer.startReplaceGroup(2096520335);
                  StateViews.error(retry, composer, 0);
                  composer.endReplaceGroup();
               } else {
                  composer.startReplaceGroup(2096516414);
                  StateViews.list(items, onItem, composer, 0);
                  composer.endReplaceGroup();
               }
            } else {
               composer.skipToGroupEnd();
            }

            return done;
         }
         case 7: {
            Author author = (Author) first;
            List items = (List) second;
            LoginTextWatcher watcher = (LoginTextWatcher) third;
            Composer composer = (Composer) composerArg;
            int flags = (Integer) flagsArg;
            if (composer.shouldExecute((flags & 0x11) != 16, flags & 1)) {
               String authorDisplayName = author.authorDisplayName;
               // Stays null when the author has no image, and that null is passed on to the
               // header.
               String imageUrl = null;
               Image authorImage = author.authorImage;
               if (authorImage != null) {
                  imageUrl = authorImage.getLargestAvailableUrl();
               }

               boolean isEmpty = items.isEmpty();
               boolean watcherChanged = composer.changedInstance(watcher);
               Object onClick = composer.rememberedValue();
               // Rebuilt only when the watcher instance changes, so clicks go to the current
               // watcher.
               if (watcherChanged || onClick == empty) {
                  onClick = new WatcherAction(watcher, (byte) 3);
                  composer.updateRememberedValue(onClick);
               }

               // Built once with no keys and then reused for every later pass.
               Object onSecondary = composer.rememberedValue();
               if (onSecondary == empty) {
                  onSecondary = new ValueFactory((byte) 10);
                  composer.updateRememberedValue(onSecondary);
               }

               // The header receives whether the item list is empty, computed fresh on every pass.
               ProfileHeader.render(authorDisplayName, null, imageUrl, false, true, isEmpty, true, (Action) onClick, (Action) onSecondary, composer, 102263856, 0);
            } else {
               composer.skipToGroupEnd();
            }

            return done;
         }
         case 8: {
            SectionCoverView coverView = (SectionCoverView) second;
            Section section = (Section) first;
            FeedItem item = (FeedItem) third;
            // This case is not composable: the scope argument is the action type and the composer
            // argument is a Boolean telling whether the action is currently active.
            FeedActionType actionType = (FeedActionType) scopeArg;
            boolean active = (Boolean) composerArg;
            FlipboardActivity activity = ToastUtils.activityOf(coverView);
            // Every action below shares this request, tagged with the magazine_cover usage context
            // and bound to the view's activity.
            ActionRequest request = new ActionRequest(activity, section, "magazine_cover", false, 24);
            switch (actionType) {
               case LIKE:
                  // With no item, like does nothing; active likes the item directly, otherwise
                  // like options are shown only when a section exists.
                  if (item != null) {
                     if (active) {
                        ItemActions.like(request, new ItemRef(item, false, 6));
                        break;
                     }

                     String service = item.getService();
                     if (section != null) {
                        SocialActions.showLikeOptions(activity, section, item, "magazine_cover", coverView, service, request.usageContext);
                     }
                  }
                  break;
               case COMMENT:
                  if (item != null) {
                     ItemActions.comment(request, new ItemRef(item, false, 2));
                  }
                  break;
               case FLIP:
                  // When active, the item is flipped if present; when inactive, the whole section
                  // is flipped instead, whether or not an item exists.
                  if (active) {
                     if (item != null) {
                        ItemActions.flipItem(request, new ItemRef(item, false, 6));
                     }
                     break;
                  }

                  ItemActions.flipSection(request, new SectionRef(section));
                  break;
               case SHARE:
                  ItemActions.share(request, new ShareTarget(section));
                  break;
               // These two action types are accepted but deliberately produce no effect here.
               case EXTERNAL_REPOST:
               case MASTODON_BOOST:
                  break;
               default:
                  // An enum value not listed above fails rather than being silently ignored.
                  Errors.noWhenBranch();
                  return null;
            }

            return done;
         }
         case 9: {
            Action onClick = (Action) second;
            ActionContext context = (ActionContext) first;
            Modifier2 extra = (Modifier2) third;
            Composer composer = (Composer) composerArg;
            int flags = (Integer) flagsArg;
            if (composer.shouldExecute((flags & 0x11) != 16, flags & 1)) {
               IconImage icon = FlipboardHelpers.icon();
               long tint = ResourceColors.colorResource(composer, R.color.text_primary);
               // The click action is rebuilt if any of its three captured inputs changes.
               boolean changed = composer.changed(onClick) | composer.changedInstance(context) | composer.changed(extra);
               Object action = composer.rememberedValue();
               if (changed || action == empty) {
                  action = new ActionDispatcher(onClick, context, extra, (byte) 29);
                  composer.updateRememberedValue(action);
               }

               // Icon button tinted with the primary text colour, calling the remembered action on
               // click.
               AlertBuilderFactory.iconButton(icon, (Action) action, null, null, false, null, tint, composer, 0, 60);
            } else {
               composer.skipToGroupEnd();
            }

            return done;
         }
         default: {
            ActionHandler3 handler = (ActionHandler3) second;
            StateHolder state = (StateHolder) third;
            ColorState selected = (ColorState) first;
            Composer composer = (Composer) composerArg;
            int flags = (Integer) flagsArg;
            if (composer.shouldExecute((flags & 0x11) != 16, flags & 1)) {
               // Iterates every ColorState entry and emits one menu item per entry.
               EntryList entries = (EntryList) ColorState.getEntries();
               EntryIterator iterator = new EntryIterator(entries, (byte) 0);
               while (iterator.hasNext()) {
                  ColorState option = (ColorState) iterator.next();
                  // As in case 5, the ordinal keeps each entry's cached action bound to its own
                  // option.
                  boolean changed = composer.changed(handler) | composer.changed(option.ordinal());
                  Object action = composer.rememberedValue();
                  if (changed || action == empty) {
                     action = new ActionDispatcher((byte) 28, handler, option, state);
                     composer.updateRememberedValue(action);
                  }

                  // The content receives both the selected state and the entry, so each item can
                  // compare itself against the current selection.
                  AdLogger.menuItem((Action) action, null, false, null, ComposableLambdaKt.rememberComposableLambda(-832018385, true, new CallbackDispatcher3(selected, option, (byte) 9), composer, 54), composer, 196608, 30);
               }
            } else {
               composer.skipToGroupEnd();
            }

            return done;
         }
      }
   }
}
