package unnamed;

import flipboard.model.FeedSectionLink;

import kotlin.Unit;

/** Handles a tap on a row's action button for its owner; kind selects the owner. */
public final class ItemDispatchLambda implements ActionHandler3 {
    public final Object owner;
    public final byte kind;

    public ItemDispatchLambda(Object owner, byte kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object link) {
        switch (kind) {
            case 22:
                // The follow button on a follower row follows that person.
                UserSession user = AppSessionManager.instance.getCurrentAccount();
                user.followAuthor(user.getOrCreateSectionFromFeedLink((FeedSectionLink) link), "followers", null, null, null);
                return Unit.INSTANCE;
            default:
                throw new IllegalStateException("ItemDispatchLambda kind " + kind);
        }
    }
}
