/*
 * Holds like, comment and share counts for an item and compares two such sets of counts field by
 * field.
 */
package flipboard.model.flapresponse;

import unnamed.BaseModel;

public class CommentaryStats extends BaseModel {
    public int likeCount;
    public int commentCount;
    public int shareCount;

    public static boolean areEqual(CommentaryStats o, CommentaryStats t) {
        // The same reference, including two nulls, counts as equal; one null alone never does.
        if (o == t) {
            return true;
        }
        return o != null && t != null
                && o.likeCount == t.likeCount
                && o.commentCount == t.commentCount
                && o.shareCount == t.shareCount;
    }
}
