package unnamed;

import flipboard.model.FeedSectionLink;

import kotlin.Unit;

/** Handles a tap on a row's section link for its owner; kind selects the owner. */
public final class ViewDispatchLambda implements ActionHandler3 {
    public final Object owner;
    public final byte kind;

    public ViewDispatchLambda(Object owner, byte kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object link) {
        switch (kind) {
            case 19:
                // A follower row opens that person's profile.
                SectionNavigator.forLink((FeedSectionLink) link).open(((FollowersListController) owner).context, "followers");
                return Unit.INSTANCE;
            default:
                throw new IllegalStateException("ViewDispatchLambda kind " + kind);
        }
    }
}
