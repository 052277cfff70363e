/*
 * A push message as the server sends it: the alert text, optional title and images, the link it
 * opens, its usage type, experiment cell, and for social events the group with its actor and
 * magazine.
 */
package flipboard.model;

import android.content.Context;

import java.util.Arrays;
import java.util.List;

import flipboard.app.R;
import unnamed.AppSessionManager;
import unnamed.BaseModel;

public class NotificationMessage extends BaseModel {
    /** The group types whose titles and images come from the group's actor. */
    private static final List<String> KNOWN_TYPES = Arrays.asList("followedYou", "sharedWithYou", "addedPost",
            "commentedYourPost", "commentedPostYouCommented", "activitypubMention", "activitypubDirectReply",
            "activitypubThreadReply");

    public String uid;
    public String ignoreUid;
    public String title;
    public String alert;
    public String actionURL;
    public String largeImage;
    public String smallImage;
    public String usage_event_type;
    public String flab_experiment_id;
    public String flab_cell_id;
    public long dateSent;
    public long expireAt;
    public Group group = new Group();

    public boolean isOfKnownType() {
        return group != null && KNOWN_TYPES.contains(group.type);
    }

    public String getContentText(Context context) {
        return alert;
    }

    public String getContentTitle(Context context) {
        return title != null ? title : context.getString(R.string.flipboard_app_title);
    }

    public static class Group extends BaseModel {
        public String type;
        public Actor actor;
        public Magazine magazine;

        public static class Actor extends BaseModel {
            public long uid;
            public String name;
            public String image;

            /** True when the current user has muted this actor. */
            public boolean isMuted() {
                UserState.MutedAuthor author = new UserState.MutedAuthor();
                author.authorID = String.valueOf(uid);
                author.authorDisplayName = name;
                author.serviceName = "flipboard";
                // Before the user state is loaded (or while signed out) nobody is muted.
                UserState state = AppSessionManager.instance.getCurrentAccount().userState;
                return state != null && state.isAuthorMuted(author);
            }
        }

        public static class Magazine extends BaseModel {
            public String magazineId;
            public String magazineText;
        }
    }
}
