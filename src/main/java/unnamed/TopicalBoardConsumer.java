/*
 * Consumer attached to a BoardTopicCustomizer, with the mode byte choosing how the delivered value
 * is handled. Mode 0 hands a list to the view thread, mode 1 shows an error toast, and any other
 * mode takes a boards response and updates the customizer's state and events.
 */
package unnamed;

import flipboard.app.R;
import flipboard.model.BoardsResponse;
import flipboard.model.TocSection;

import java.util.List;

public final class TopicalBoardConsumer implements ThrowingConsumer {
    public final byte mode;
    public final BoardTopicCustomizer customizer;

    public TopicalBoardConsumer(BoardTopicCustomizer boardTopicCustomizer, byte b) {
        this.mode = b;
        this.customizer = boardTopicCustomizer;
    }

    @Override
    public final void accept(Object obj) {
        BoardTopicCustomizer boardTopicCustomizer = this.customizer;
        switch (this.mode) {
            case 0:
                List list = (List) obj;
                list.getClass();
                // View.post runs the task later on the view's thread, so the list is applied there
                // and not on the thread that delivered it.
                boardTopicCustomizer.getRootView().post(new TaskRunnable(boardTopicCustomizer, list, (byte) 18));
                return;
            case 1:
                ((Throwable) obj).getClass();
                // The Throwable is only null-checked; its details never reach the user.
                ToastUtils.showToast(R.string.compose_url_shorten_error, boardTopicCustomizer.getActivity());
                return;
            default:
                BoardsResponse boardsResponse = (BoardsResponse) obj;
                boardsResponse.getClass();
                // Only the first result is used, and an empty result list leaves the customizer
                // untouched.
                TocSection tocSection = (TocSection) kotlin.collections.CollectionsKt.firstOrNull(boardsResponse.getResults());
                if (tocSection != null) {
                    boardTopicCustomizer.setChanged(true);
                    boardTopicCustomizer.setSectionIds(kotlin.collections.CollectionsKt.map(tocSection.getSubsections(), TocSection::getRemoteid));
                    // The item event and the usage event are sent only while no boardId is set;
                    // the edit event is logged in both cases.
                    if (boardTopicCustomizer.getBoardId() == null) {
                        boardTopicCustomizer.setDirty(true);
                        // The section learns its new board, so its next tune loads and updates that board.
                        boardTopicCustomizer.getBoard().toc.setBoardId(tocSection.getBoardId());
                        EventBus adSubject = UserSession.eventBus;
                        AppSessionManager appSessionManager = AppSessionManager.instance;
                        appSessionManager.getClass();
                        UserSession currentAccount = appSessionManager.getCurrentAccount();
                        BoardCreatedEvent itemEvent = new BoardCreatedEvent(currentAccount, tocSection.getRemoteid());
                        adSubject.getClass();
                        adSubject.subject.onNext(itemEvent);
                        MagazineSectionActions.submitSectionUsageEvent("topical_board", 1, boardTopicCustomizer.getNavFrom(), tocSection);
                    }
                    boardTopicCustomizer.logEditEvent();
                }
                return;
        }
    }
}
