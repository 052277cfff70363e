/*
 * Bodies of ComposableContent2 that nothing in the tree builds and whose classes exist nowhere: 0
 * (commentary overflow menu: OverflowMenuOption/AdLogger.menuItem), 4 (sheet row: Sheet/IconAsset),
 * 5 and the default (option menus over GoOption/ColorState entries), 6 (paged list states:
 * StateViews), 7 (author header of AuthorSectionRenderer's unbuilt author kind: ProfileHeader/
 * WatcherAction) and 9 (icon button: ActionContext/FlipboardHelpers.icon), with the constructors
 * only they use. Left out of the build; the case bodies stand here verbatim, one static method per
 * kind, as they stood in invoke. They stay out: they draw through material's menu item and icon button (not
 * served: AdLogger.menuItem, AlertBuilderFactory.iconButton) and composables that exist nowhere (Sheet.content,
 * StateViews, ProfileHeader.render), whose drawing can't be told.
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

final class ComposableContent2UnreachableKinds {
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

   static Object kind0(Object first, Object second, Object third, Object scopeArg, Object composerArg, Object flagsArg, Modifier modifier, Object empty, Unit done) {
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

   static Object kind4(Object first, Object second, Object third, Object scopeArg, Object composerArg, Object flagsArg, Modifier modifier, Object empty, Unit done) {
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

   static Object kind5(Object first, Object second, Object third, Object scopeArg, Object composerArg, Object flagsArg, Modifier modifier, Object empty, Unit done) {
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

   static Object kind6(Object first, Object second, Object third, Object scopeArg, Object composerArg, Object flagsArg, Modifier modifier, Object empty, Unit done) {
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

   static Object kind7(Object first, Object second, Object third, Object scopeArg, Object composerArg, Object flagsArg, Modifier modifier, Object empty, Unit done) {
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

   static Object kind9(Object first, Object second, Object third, Object scopeArg, Object composerArg, Object flagsArg, Modifier modifier, Object empty, Unit done) {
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

   static Object kinddefault(Object first, Object second, Object third, Object scopeArg, Object composerArg, Object flagsArg, Modifier modifier, Object empty, Unit done) {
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
