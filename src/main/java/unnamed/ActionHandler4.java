package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * A three-slot callback whose kind picks the work done with the value it is handed. Kind 5 gets
 * the sidebar lookup of a topic customizer's recommended magazines and shows the recommended
 * topics (first) and magazines (second) in the customizer (third).
 */
public final class ActionHandler4 implements ActionHandler3 {
    public final Object first;
    public final Object second;
    public final Object third;
    public final byte kind;

    public ActionHandler4(Object first, Object second, Object third, byte kind) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object value) {
        switch (kind) {
            case 5: {
                BoardTopicCustomizer customizer = (BoardTopicCustomizer) third;
                customizer.getRootView().post(new DispatchTask2(customizer, new ArrayList((List) first), new ArrayList((List) second), (byte) 4));
                return kotlin.Unit.INSTANCE;
            }
            case 12: {
                // Boards arrived: the pages are rebuilt, then the requested section is selected and
                // the caller's callback runs.
                HomeCarouselPresenter presenter = (HomeCarouselPresenter) first;
                presenter.carouselAdapter.reloadPages();
                if (second != null) {
                    presenter.listener = new HomeCarouselListener((String) second, false);
                }
                new CarouselCallbacks(presenter, (byte) 1).invoke();
                if (third != null) {
                    ((CarouselCallbacks) third).invoke();
                }
                return kotlin.Unit.INSTANCE;
            }
            default:
                throw new IllegalStateException("ActionHandler4 kind " + kind);
        }
    }
}
