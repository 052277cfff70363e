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
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import androidx.compose.foundation.text.KeyboardActions;
import androidx.compose.foundation.text.KeyboardOptions;
import androidx.compose.ui.focus.FocusRequester;
import androidx.compose.ui.focus.FocusRequesterModifierKt;
import androidx.compose.ui.input.key.KeyInputModifierKt;
import androidx.compose.ui.platform.SoftwareKeyboardController;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.input.TextFieldValue;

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
         case 1: {
            FocusRequester contentRequest = (FocusRequester) second;
            ComposeBridgeHolder holder = (ComposeBridgeHolder) first;
            FocusRequester fieldRequest = (FocusRequester) third;
            Composer composer = (Composer) composerArg;
            int flags = (Integer) flagsArg;
            if (composer.shouldExecute((flags & 0x11) != 16, flags & 1)) {
               Modifier base = FocusRequesterModifierKt.focusRequester(modifier, contentRequest);
               Object handler = composer.rememberedValue();
               // This handler has no change key: it is built once, when the slot is empty, with
               // the fieldRequest seen then, and reused afterwards.
               if (handler == empty) {
                  handler = new FieldKeyHandler(fieldRequest, (byte) 10);
                  composer.updateRememberedValue(handler);
               }

               Modifier fieldModifier = KeyInputModifierKt.onPreviewKeyEvent(base, (Function1) handler);
               long surfaceColor = ResourceColors.colorResource(composer, R.color.surface_primary_reverse_emphasis);
               long neutral = TextInputs.NEUTRAL;
               long colors = TextInputs.colors(surfaceColor, neutral, 0L, 0L, neutral, neutral, 0L, 0L, 0L, 0L, 0L, 0L, 0L, composer, 2097050);
               ProfileViewModel viewModel = holder.getViewModel();
               // A missing view model is treated as a programming error; throwUninitialized is
               // expected to throw, and throw null guarantees the code below never runs with null.
               if (viewModel == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                  throw null;
               }

               TextFieldValue text = viewModel.getMagazineTitle().getValue();
               TextStyle style = SecondaryTextStyles.BODY;
               KeyboardOptions keyboard = TextInputs.imeOptions(6);
               // Like the modifier handler above, this done action is remembered without keys and
               // keeps its first fieldRequest.
               Object doneAction = composer.rememberedValue();
               if (doneAction == empty) {
                  doneAction = new FieldAction(fieldRequest, (byte) 0);
                  composer.updateRememberedValue(doneAction);
               }

               KeyboardActions callbacks = new KeyboardActions(null, null, (Function1) doneAction, null, null, null);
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
               TextInputs.field(text, (Function1) onChange, fieldModifier, false, style, StringResources_androidKt.stringResource(R.string.create_magazine_title_hint, composer, 0), null, keyboard, callbacks, true, 0, 0, null, colors, composer, 12582912, 24576, 495448);
            } else {
               composer.skipToGroupEnd();
            }

            return done;
         }
         case 2: {
            FocusRequester contentRequest = (FocusRequester) second;
            SoftwareKeyboardController controller = (SoftwareKeyboardController) first;
            ComposeBridgeHolder holder = (ComposeBridgeHolder) third;
            Composer composer = (Composer) composerArg;
            int flags = (Integer) flagsArg;
            if (composer.shouldExecute((flags & 0x11) != 16, flags & 1)) {
               Modifier base = FocusRequesterModifierKt.focusRequester(modifier, contentRequest);
               boolean controllerChanged = composer.changed(controller);
               Object handler = composer.rememberedValue();
               // Unlike case 1, the modifier handler is keyed on the controller, so a new
               // controller yields a fresh handler.
               if (controllerChanged || handler == empty) {
                  handler = new FieldKeyHandler(controller, (byte) 11);
                  composer.updateRememberedValue(handler);
               }

               Modifier fieldModifier = KeyInputModifierKt.onPreviewKeyEvent(base, (Function1) handler);
               long surfaceColor = ResourceColors.colorResource(composer, R.color.surface_primary_reverse_emphasis);
               long neutral = TextInputs.NEUTRAL;
               long colors = TextInputs.colors(surfaceColor, neutral, 0L, 0L, neutral, neutral, 0L, 0L, 0L, 0L, 0L, 0L, 0L, composer, 2097050);
               ProfileViewModel viewModel = holder.getViewModel();
               if (viewModel == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                  throw null;
               }

               // Reads the current value of textState directly rather than through getText as case
               // 1 does.
               TextFieldValue value = viewModel.getMagazineDescription().getValue();
               TextStyle style = PrimaryTextStyles.TITLE;
               KeyboardOptions keyboard = TextInputs.imeOptions(7);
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
               KeyboardActions callbacks = new KeyboardActions((Function1) doneAction, null, null, null, null, null);
               boolean holderChanged = composer.changedInstance(holder);
               Object onChange = composer.rememberedValue();
               if (holderChanged || onChange == empty) {
                  onChange = new FieldTextCallback(holder, (byte) 0);
                  composer.updateRememberedValue(onChange);
               }

               // Title-styled description field built from the same colour set as case 1 but with
               // different layout numbers and the description hint.
               TextInputs.field(value, (Function1) onChange, fieldModifier, false, style, StringResources_androidKt.stringResource(R.string.create_magazine_description_hint, composer, 0), null, keyboard, callbacks, false, 20, 0, null, colors, composer, 12582912, 196992, 479064);
            } else {
               composer.skipToGroupEnd();
            }

            return done;
         }
         case 3: {
            CustomFeedEditor renderer = (CustomFeedEditor) second;
            SortOption option = (SortOption) first;
            ActionHandler3 handler = (ActionHandler3) third;
            Composer composer = (Composer) composerArg;
            int flags = (Integer) flagsArg;
            if (composer.shouldExecute((flags & 0x11) != 16, flags & 1)) {
               // All layout and state handling is delegated to the renderer for this single
               // option.
               renderer.SortOptionRow(option, handler, composer, 0);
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
                  // With no item, like does nothing; active opens the item's likes, otherwise
                  // the item is liked, only when a section exists.
                  if (item != null) {
                     if (active) {
                        CommonUtils.openLike(request, new FeedItemRequest(item, false, 6));
                        break;
                     }

                     String service = item.getService();
                     if (section != null) {
                        SocialHelper.INSTANCE.likeItem(activity, section, item, "magazine_cover", coverView, service, request.flag);
                     }
                  }
                  break;
               case COMMENT:
                  if (item != null) {
                     ItemActions.performComment(request, new FeedItemRequest(item, false, 2));
                  }
                  break;
               case FLIP:
                  // When active, the item's flips are opened if present; when inactive, the whole
                  // section is flipped instead, whether or not an item exists.
                  if (active) {
                     if (item != null) {
                        CommonUtils.openFlip(request, new FeedItemRequest(item, false, 6));
                     }
                     break;
                  }

                  ItemActions.performFlip(request, new SectionRef(section));
                  break;
               case SHARE:
                  ItemActions.performShow(request, new ShareTarget(section));
                  break;
               // These two action types are accepted but deliberately produce no effect here.
               case EXTERNAL_REPOST:
               case MASTODON_BOOST:
                  break;
               default:
                  // An enum value not listed above fails rather than being silently ignored.
                  throw new kotlin.NoWhenBranchMatchedException();
            }

            return done;
         }
         default:
            throw new IllegalArgumentException();
      }
   }
}
