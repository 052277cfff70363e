package unnamed;

import android.app.Activity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

/**
 * Hands the custom-feed editor's sheet callbacks (Action, ActionHandler3) to the page callbacks of CustomFeedContent:
 * kind 0 a Function0; 1 a Function1; 2 a row check box (Function2: item, checked = not yet chosen); 3 a filter search
 * result's check box (Function3: topic, the search's mode, checked); 4 a Function0, then the activity closes; 6 a sort
 * option as the view model's ranking; 7 an "Add" row's title as its mode.
 */
public final class CallbackAdapter implements Action, ActionHandler3 {
    private final Object callback;
    private final Object extra;
    private final byte kind;

    public CallbackAdapter(Object callback, Object extra, byte kind) {
        this.callback = callback;
        this.extra = extra;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            case 4:
                ((Function0) callback).invoke();
                ((Activity) extra).finish();
                break;
            default:
                ((Function0) callback).invoke();
        }
        return Unit.INSTANCE;
    }

    @Override
    public Object invoke(Object item) {
        switch (kind) {
            case 2:
                boolean chosen = item instanceof PendingChange ? ((PendingChange) item).isSelected() : ((Topic) item).isSelected();
                return ((Function2) callback).invoke(item, !chosen);
            case 3:
                if (item instanceof PendingChange) {
                    PendingChange change = (PendingChange) item;
                    return ((Function3) callback).invoke(change.getTopic(), change.getMode(), false);
                }
                return ((Function3) callback).invoke(item, ((FilterState) extra).getMode(), !((Topic) item).isSelected());
            case 6:
                return ((Function1) callback).invoke(item == SortOption.age ? PersonalizationLevel.most_recent : PersonalizationLevel.personalized);
            case 7:
                return ((Function1) callback).invoke(((String) item).startsWith("Don't") ? FilterMode.Exclusive : FilterMode.Inclusive);
            default:
                return ((Function1) callback).invoke(item);
        }
    }
}
