package unnamed;

import com.flipboard.data.models.Commentary;
import com.flipboard.data.models.ValidSectionLink;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** A tap on a like or flip row of a social card (kind 1): opens the row's section (the profile or magazine). */
public final class SocialCardAction implements Function1<Object, Unit> {
    private final SocialCardView view;

    public SocialCardAction(SocialCardView view, byte kind) {
        this.view = view;
    }

    @Override
    public Unit invoke(Object commentary) {
        List<ValidSectionLink> links = ((Commentary) commentary).sectionLinks;
        if (links != null && !links.isEmpty()) {
            view.openSectionLink(links.get(0));
        }
        return Unit.INSTANCE;
    }
}
