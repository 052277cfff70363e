package unnamed;

import android.view.View;

import flipboard.app.R;

import kotlin.jvm.functions.Function0;

/** Produces a value for its target when first needed; kind says which value. */
public final class EmitterWrapper implements Function0<Object> {
    public final Object target;
    public final byte kind;

    public EmitterWrapper(Object target, byte kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            case 11:
                // The bolt marking high-quality content.
                return DrawableLoader.getDrawable(R.drawable.ic_redbolt, ((View) target).getContext());
            case 20:
                // The colour of a numbered package item's "N. " prefix: the theme's primary text
                // colour, as the other package holders take it.
                return ThemeUtils.getThemeColor(R.attr.textPrimary, ((GenericItemViewHolder) target).itemView.getContext());
            case 21:
                // The page gutter (GroupLayouts), in px of the target Resources.
                return ((android.content.res.Resources) target).getDimensionPixelSize(R.dimen.item_space);
            case 27:
                // The community join form's avatar changed: its join button is validated again.
                ((CommunityGroupJoinView) target).refreshJoinButton();
                return kotlin.Unit.INSTANCE;
            case 17:
                // The bottom nav's notifications page, built on first use.
                return new NotificationsView((flipboard.activities.FlipboardActivity) target);
            case 18: {
                // The home pager moved: the bottom nav re-evaluates whether back can be handled.
                SwitchRunnable listener = ((BottomNavController) target).pageChangeListener;
                if (listener != null) {
                    listener.invoke();
                }
                return kotlin.Unit.INSTANCE;
            }
            default:
                throw new IllegalStateException("EmitterWrapper kind " + kind);
        }
    }
}
