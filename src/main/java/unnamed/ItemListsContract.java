/*
 * The history, topics and follows lists (ItemLists keeps them).
 */
package unnamed;

import java.util.ArrayList;

public interface ItemListsContract {
    ArrayList getHistory();

    ArrayList getTopics();

    ArrayList getFollows();
}
