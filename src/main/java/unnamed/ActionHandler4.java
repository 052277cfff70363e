package unnamed;

import android.location.Location;
import com.flipboard.data.models.ValidSectionLink;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.tasks.CancellationToken;
import flipboard.gui.section.item.StatusItemView;
import flipboard.model.FeedItem;
import io.reactivex.rxjava3.core.ObservableEmitter;
import java.util.ArrayList;
import java.util.List;

/**
 * A three-slot callback whose kind picks the work done with the value it is handed. Kind 5 gets
 * the sidebar lookup of a topic customizer's recommended magazines and shows the recommended
 * topics (first) and magazines (second) in the customizer (third). Kind 15 toggles an off-topic choice
 * (third) in the chosen set (second). Kind 18 runs once the location
 * settings check passes: the current location is asked of the client (first) with the
 * cancellation token (second) and emitted on the emitter (third). Kind 23 opens a section link
 * tapped in a status item (first: the view, second: the item, third: its section). Kind 28 opens a
 * subsection link of a topic space's curated page (first: the page, third: the page's items).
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
            case 15: {
                // A topic row of the off-topic sheet (DispatchAction kind 5): a tap adds the topic
                // (third) to the chosen set (second), a second tap takes it out again.
                java.util.LinkedHashSet chosen = (java.util.LinkedHashSet) second;
                if (!chosen.remove(third)) {
                    chosen.add(third);
                }
                return kotlin.Unit.INSTANCE;
            }
            case 18: {
                FusedLocationProviderClient client = (FusedLocationProviderClient) first;
                ObservableEmitter emitter = (ObservableEmitter) third;
                client.getCurrentLocation(LocationPermissionHelper.locationRequest.getPriority(), (CancellationToken) second)
                        .addOnSuccessListener(location -> {
                            if (location != null) {
                                LocationPermissionHelper.lastLocation = (Location) location;
                                emitter.onNext(location);
                            }
                            emitter.onComplete();
                        })
                        .addOnFailureListener(new FailureCallback(emitter, (byte) 0));
                return kotlin.Unit.INSTANCE;
            }
            case 23: {
                StatusItemView view = (StatusItemView) first;
                Section section = (Section) third;
                ValidSectionLink link = (ValidSectionLink) value;
                SectionNavigator.startSection(SectionNavigator.forSection(link, null, null), view.getContext(), "layout",
                        section != null ? section.toc.getRemoteid() : null, ((FeedItem) second).getId(), null, null, 0b1010000);
                return kotlin.Unit.INSTANCE;
            }
            case 28: {
                // As BranchedFunction kind 9 does for a section page: the link is resolved to a
                // section of the current account and opened in the topic space with the items.
                ValidSectionLink link = (ValidSectionLink) value;
                TopicSpacePage.loadSection((TopicSpacePage) first, AppSessionManager.instance.getCurrentAccount().findSection(link.remoteId), true, true, true, null, (List) third);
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
