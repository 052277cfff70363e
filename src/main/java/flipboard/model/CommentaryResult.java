/*
 * Social activity for a batch of items: per item its like, comment and share counts and the
 * current user's like, plus profile metrics.
 */
package flipboard.model;

import java.util.List;
import unnamed.BaseModel;

/**
 * T is the element type of each item's commentary list, so one response shape serves different
 * kinds of commentary. Profile metrics appear for the whole batch and again for each item.
 */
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
        /**
         * Counts are primitive ints, so a count the server leaves out reads as 0, the same as a
         * real zero.
         */
        private int likeCount;
        private int commentCount;
        private int shareCount;
        private boolean isLiked;
        private int subscribersCount;
        private int authorFollowerCount;
        /**
         * Boxed unlike the other counts: null when absent, so check it before unboxing.
         */
        private Integer authorFediverseFollowerCount;
        /**
         * Its shape is not fixed here; callers must cast it.
         */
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

        public int getSubscribersCount() {
            return subscribersCount;
        }

        public int getAuthorFollowerCount() {
            return authorFollowerCount;
        }

        public Integer getAuthorFediverseFollowerCount() {
            return authorFediverseFollowerCount;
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

        /**
         * Returns the same field as the overload that takes a flag.
         */
        public int likeCount() {
            return likeCount;
        }

        /** The like count; callers pass whether the section shows counts, which leaves it as is. */
        public int likeCount(boolean hidesCounts) {
            return likeCount;
        }

        public int commentCount() {
            return commentCount;
        }

        public int shareCount() {
            return shareCount;
        }

        /**
         * As with likeCount(boolean), the flag is ignored and the result equals shareCount().
         * Comments have no such overload.
         */
        public int shareCount(boolean hidesCounts) {
            return shareCount;
        }
    }
}
