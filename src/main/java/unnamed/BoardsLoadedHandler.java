/*
 * Kind 6: the boards fetched for a section of a profile's magazine list (MultiRoleAdapter kind 11); the section's
 * entries take the first board's table-of-contents entry and the list is shown again.
 */
package unnamed;

import flipboard.model.BoardsResponse;
import flipboard.model.TocSection;
import io.reactivex.rxjava3.functions.Consumer;

public final class BoardsLoadedHandler implements Consumer<BoardsResponse> {
    public final ProfileMagazineList list;
    public final Section section;
    public final byte kind;

    public BoardsLoadedHandler(ProfileMagazineList list, Section section, byte kind) {
        this.list = list;
        this.section = section;
        this.kind = kind;
    }

    @Override
    public void accept(BoardsResponse response) {
        if (response.getResults() == null || response.getResults().isEmpty()) return;
        TocSection board = response.getResults().get(0);
        for (Object entry : list.items) {
            if (entry instanceof SectionEntry && GsonHelper.equalsNullable(((SectionEntry) entry).toc.getRemoteid(), section.toc.getRemoteid())) {
                ((SectionEntry) entry).toc = board;
            }
        }
        list.adapter.notifyDataSetChanged();
    }
}
