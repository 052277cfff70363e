package unnamed;

import android.view.View;

import flipboard.model.FeedItem;

/** Click handler for an item's controls; kind selects the action. */
public final class ItemActionListener implements View.OnClickListener {
    public final Object target;
    public final Object value;
    public final boolean flag;
    public final byte kind;

    public ItemActionListener(Object target, Object value, byte kind) {
        this(target, value, false, kind);
    }

    public ItemActionListener(Object target, Object value, boolean flag, byte kind) {
        this.target = target;
        this.value = value;
        this.flag = flag;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 1: {
                // The overflow button of a small attribution opens the item's overflow menu.
                Section section = (Section) target;
                CommonUtils.showItemOverflowMenu(new ActionRequest(ToastUtils.activityOf(view), section, "layout", flag),
                        new CoreActionTask((FeedItem) value, view, false));
                break;
            }
            default:
                throw new IllegalStateException("ItemActionListener kind " + kind);
        }
    }
}
