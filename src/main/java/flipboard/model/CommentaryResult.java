/*
 * Social activity for a batch of items: per item its like, comment and share counts and the
 * current user's like, plus profile metrics.
 */
package flipboard.model;

import java.util.List;
import unnamed.BaseModel;

public class CommentaryResult<T> extends BaseModel {
    private List<Item<T>> items;
    private List<Metric> profileMetrics;

    public List<Item<T>> getItems() {
        return items;
    }

    public List<Metric> getProfileMetrics() {
        return profileMetrics;
    }

    public static class Item<T> extends BaseModel {
        private String id;
        private int ttl;
        private int likeCount;
        private int commentCount;
        private int shareCount;
        private int flipCount;
        private boolean isLiked;
        private Object global;
        private List<Metric> profileMetrics;
        private List<T> commentary;

        public String getId() {
            return id;
        }

        public int getTtl() {
            return ttl;
        }

        public boolean isLiked() {
            return isLiked;
        }

        public Object getGlobal() {
            return global;
        }

        public List<Metric> getProfileMetrics() {
            return profileMetrics;
        }

        public List<T> getCommentary() {
            return commentary;
        }

        public int likeCount() {
            return likeCount;
        }

        /** Likes; customizable sections show the item's flips with them. */
        public int likeCount(boolean customizable) {
            return customizable ? likeCount + flipCount : likeCount;
        }

        public int commentCount() {
            return commentCount;
        }

        public int shareCount() {
            return shareCount;
        }

        /** Shares; in customizable sections flips count as likes, not shares. */
        public int shareCount(boolean customizable) {
            return customizable ? shareCount : shareCount + flipCount;
        }
    }
}
