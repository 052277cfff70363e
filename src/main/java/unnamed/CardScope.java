package unnamed;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

/**
 * Keeps a social card's unfinished comment: when the screen stops, its mention session is stored under
 * the item id, where the next card for that item picks it up.
 */
public final class CardScope implements DefaultLifecycleObserver {
    private final SocialCardView view;

    public CardScope(SocialCardView view) {
        this.view = view;
    }

    @Override
    public void onStop(@NonNull LifecycleOwner owner) {
        CacheHolder.DEFAULT_CACHE.put(view.getCardViewModel().getItem().id, view.getCommentViewModel().getState());
    }
}
