/*
 * Composable body with two variants chosen by kind. Kind 0 always renders a button labelled with
 * text. Any other kind renders a text button only when text is non-null, and an empty replace
 * group otherwise. Both variants remember a LambdaTask built from content, flag and fallback as
 * the click action, and rebuild it only when one of those inputs changes or nothing has been
 * stored yet.
 */
package unnamed;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;

public final class ComposeLambda implements Function2 {
    public final byte kind;
    public final String text;
    public final Action content;
    public final boolean flag;
    public final Action fallback;

    public ComposeLambda(String str, Action action, boolean z, Action action2, byte b) {
        this.kind = b;
        this.text = str;
        this.content = action;
        this.flag = z;
        this.fallback = action2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0: {
                Composer composer2 = (Composer) obj;
                // Runs unless the composer allows skipping; it receives bit 0 of the changed flags
                // and whether the low two bits differ from 2, e.g. flags 2 give (0, false).
                if (((Composer) composer2).shouldExecute((((Integer) obj2).intValue() & 3) != 2, ((Integer) obj2).intValue() & 1)) {
                    boolean changed = ((Composer) composer2).changedInstance(this.content) | ((Composer) composer2).changed(this.flag) | ((Composer) composer2).changedInstance(this.fallback);
                    Object remembered = ((Composer) composer2).rememberedValue();
                    // Rebuilding only on change keeps the same action instance across
                    // recompositions while the inputs stay the same.
                    if (changed || remembered == ComposerSentinels.EMPTY) {
                        remembered = new LambdaTask(this.content, this.flag, this.fallback, (byte) 0);
                        ((Composer) composer2).updateRememberedValue(remembered);
                    }
                    TypeSystemBase.renderButton(this.text, (Action) remembered, null, false, null, null, (Composer) composer2, 0, 60);
                } else {
                    ((Composer) composer2).skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            default: {
                Composer composer2 = (Composer) obj;
                if (((Composer) composer2).shouldExecute((((Integer) obj2).intValue() & 3) != 2, ((Integer) obj2).intValue() & 1)) {
                    String text = this.text;
                    // Each branch opens and closes a replace group with its own key, so the
                    // composer keeps the two shapes apart when text switches between null and
                    // non-null.
                    if (text != null) {
                        ((Composer) composer2).startReplaceGroup(1588836498);
                        boolean changed = ((Composer) composer2).changedInstance(this.content) | ((Composer) composer2).changed(this.flag) | ((Composer) composer2).changedInstance(this.fallback);
                        Object remembered = ((Composer) composer2).rememberedValue();
                        if (changed || remembered == ComposerSentinels.EMPTY) {
                            remembered = new LambdaTask(this.content, this.flag, this.fallback, (byte) 1);
                            ((Composer) composer2).updateRememberedValue(remembered);
                        }
                        TypeSystemBase.renderTextButton(text, (Action) remembered, null, false, null, (Composer) composer2, 0, 28);
                        ((Composer) composer2).endReplaceGroup();
                    } else {
                        ((Composer) composer2).startReplaceGroup(1589212249);
                        ((Composer) composer2).endReplaceGroup();
                    }
                } else {
                    ((Composer) composer2).skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
