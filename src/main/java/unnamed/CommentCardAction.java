/*
 * Performs one action on a social card's comment controller, chosen by mode. Modes 0, 2 and 4
 * clear the flagged, liked and muted flags. The other modes launch a SuspendBlock in the
 * controller's scope: for the selected comment, for the last comment's id and text, or the default
 * block. Every mode returns Unit.
 */
package unnamed;

import androidx.lifecycle.ViewModelKt;
import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import com.flipboard.data.models.Commentary;

public final class CommentCardAction implements Action {

   public final SocialCardView viewModel;

   public final byte mode;

   public CommentCardAction(SocialCardView item, byte mode) {
      this.mode = mode;
      this.viewModel = item;
   }

   @Override
   public final Object invoke() {
      switch (mode) {
         case 0:
            viewModel.getCardViewModel().isFlagged().setValue(false);
            return Unit.INSTANCE;
         case 1:
            CommentThreadController controller = viewModel.getCardViewModel();
            Commentary comment = controller.getSelectedComment();
            // The selected comment is passed as it is, even when null.
            BuildersKt.launch(ViewModelKt.getViewModelScope(controller),
                  EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                  new SuspendBlock(comment, controller, null, (byte)3));
            return Unit.INSTANCE;
         case 2:
            viewModel.getCardViewModel().isLiked().setValue(false);
            return Unit.INSTANCE;
         case 3:
            controller = viewModel.getCardViewModel();
            comment = controller.getLastComment();
            String id = comment != null? comment.id : null;
            String text = comment != null? comment.text : null;
            // Launches only when the last comment exists with a non-null id and text. Otherwise
            // nothing is launched.
            if(id != null && text != null){
               BuildersKt.launch(ViewModelKt.getViewModelScope(controller),
                     EmptyCoroutineContext.INSTANCE,
                     CoroutineStart.DEFAULT, new SuspendBlock(controller, id, text, null));
            }
            return Unit.INSTANCE;
         case 4:
            viewModel.getCardViewModel().isMuted().setValue(false);
            return Unit.INSTANCE;
         default:
            // Every mode other than 0 to 4 comes here.
            controller = viewModel.getCardViewModel();
            controller.getClass();
            BuildersKt.launch(ViewModelKt.getViewModelScope(controller),
                  EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SuspendBlock((byte)5, null, controller));
            return Unit.INSTANCE;
      }
   }
}
