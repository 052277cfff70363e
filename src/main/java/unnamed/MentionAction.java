/*
 * Composable callback that re-invokes the mention row with a mention, entity type, id, optional
 * position and action callback captured at construction.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import com.flipboard.data.models.Mention;

public final class MentionAction implements Function2 {
   public final Mention mention;
   public final long entityType;
   public final String id;
   public final Integer position;
   public final ActionHandler3 callback;

   /**
    * The changed argument is not stored.
    */
   public MentionAction(Mention mention, long entityType, String id, Integer position, ActionHandler3 callback, int changed) {
      this.mention = mention;
      this.entityType = entityType;
      this.id = id;
      this.position = position;
      this.callback = callback;
   }

   // Re-runs the mention row with the captured arguments.
   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      Composer composer = (Composer)composerArg;
      // Flags are recomputed from the fixed value 7 on every call, and changedArg is ignored.
      int flags = RecomposeScopeImplKt.updateChangedFlags(7);
      TextFieldKit.renderMention(this.mention, this.entityType, this.id, this.position, this.callback, composer, flags);
      return Unit.INSTANCE;
   }
}
