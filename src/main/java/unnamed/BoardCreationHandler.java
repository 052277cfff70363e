/*
 * Callback pair for magazine creation: accept reacts to a boolean enable flag on the create form,
 * and apply handles the boards response after a board is created, announcing it and optionally
 * adding it to home.
 */
package unnamed;

import com.google.android.material.textfield.TextInputLayout;

import flipboard.createMagazine.CreateCustomMagazineActivity;
import flipboard.model.BoardsResponse;
import flipboard.model.TocSection;
import io.reactivex.rxjava3.core.Observable;

public final class BoardCreationHandler implements Sink,  ThrowingConsumer {
    public final CreateCustomMagazineActivity activity;

    @Override
    public void accept(Object t) {
        boolean isEnable = (Boolean) t;
        this.activity.updateCreateButtonColor(isEnable);
        this.activity.getTitleInputLayout().setError(null);
    }

    @Override
    public Object apply(Object t) {
        BoardsResponse it = (BoardsResponse) t;
        // The remote id of the first result is published on the session event bus before any home
        // insertion, so listeners hear of the board even when addToHome is off.
        EventBus subject = UserSession.eventBus;
        AppSessionManager appSession = AppSessionManager.instance;
        UserSession currentAccount = appSession.getCurrentAccount();
        Object first = kotlin.collections.CollectionsKt.first(it.getResults());
        String remoteid = ((TocSection) first).getRemoteid();
        BoardCreatedEvent event = new BoardCreatedEvent(currentAccount, remoteid);
        subject.subject.onNext(event);
        if (activity.addToHome) {
            Section section = new Section((TocSection) kotlin.collections.CollectionsKt.first(it.getResults()));
            Observable<Section> observable = HomeRequests.addSection(section, "board_creation");
            PolymorphicHandler polymorphicHandler = new PolymorphicHandler(it, (byte) 18);
            // With addToHome set, the returned observable comes from adding the new section under
            // the board_creation source.
            return observable.map(polymorphicHandler);
        }
        // Without addToHome the response is re-emitted unchanged.
        Observable result = Observable.just(it);
        return result;
    }

    public BoardCreationHandler(CreateCustomMagazineActivity createCustomMagazineActivity) {
        this.activity = createCustomMagazineActivity;
    }
}
