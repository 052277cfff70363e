/*
 * Magazine editor callbacks on a ComposeBridgeHolder: 0 back with unsaved input (discard prompt),
 * 1 privacy row click (flips privacy), 2 close button (a back press), 3 privacy switch (sets privacy).
 */
package unnamed;

import com.flipboard.composeBridge.ComposeBridgeActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class MagazineEditorAction implements Function0<Unit>, Function1<Boolean, Unit> {
    private final ComposeBridgeHolder holder;
    private final byte kind;

    public MagazineEditorAction(ComposeBridgeHolder holder, byte kind) {
        this.holder = holder;
        this.kind = kind;
    }

    @Override
    public Unit invoke() {
        switch (kind) {
            case 0 -> holder.showDiscardDialog();
            case 1 -> invoke(!holder.getViewModel().getMagazineVisibility().getValue());
            default -> ((ComposeBridgeActivity) holder.delegate).getOnBackPressedDispatcher().onBackPressed();
        }
        return Unit.INSTANCE;
    }

    @Override
    public Unit invoke(Boolean checked) {
        holder.getViewModel().getMagazineVisibility().setValue(checked);
        return Unit.INSTANCE;
    }
}
