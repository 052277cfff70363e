package unnamed;

import java.util.List;

/** The topics that a board-creator search is checked against (BoardSearchMapper leaves the followed ones out). */
public final class ResultHolder2 {
    public final List topics;

    public ResultHolder2(List topics) {
        this.topics = topics;
    }
}
