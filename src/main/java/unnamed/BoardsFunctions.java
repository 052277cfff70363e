/*
 * Functions over board responses: responseHandler turns the listed boards into sections, reusing
 * the account's own section for a board it already has.
 */
package unnamed;

import flipboard.model.BoardsResponse;
import flipboard.model.TocSection;
import io.reactivex.rxjava3.functions.Function;
import java.util.ArrayList;
import java.util.List;

public final class BoardsFunctions {
    public static final Function<BoardsResponse, List<Section>> responseHandler = response -> {
        List<Section> sections = new ArrayList<>();
        List<TocSection> boards = response.getResults();
        if (boards != null) {
            UserSession account = AppSessionManager.instance.getCurrentAccount();
            for (TocSection board : boards) {
                Section known = account.findSectionByRemoteId(board.getRemoteid());
                sections.add(known != null ? known : new Section(board));
            }
        }
        return sections;
    };

    private BoardsFunctions() {
    }
}
