/*
 * The user state synced with the server: its revision, the table of contents, muted authors and
 * source domains, hidden URLs and the user's settings. A new state for an upload starts from the
 * previous one with an empty section list, which the session then fills.
 */
package flipboard.model;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import unnamed.BaseModel;

public class UserState extends BaseModel {
    public long userid;
    /** Null in a reply that carries no state body (an account that never stored one). */
    public State state;
    /** Set by the server's reply; false with errormessage when it refused the request. */
    public boolean success = true;
    public String errormessage;

    public UserState() {
    }

    public UserState(long userid, UserState previous) {
        this.userid = userid;
        this.state = new State();
        if (previous != null && previous.state != null) {
            state.revision = previous.state.revision;
            Data old = previous.state.data;
            if (old != null) {
                Data data = state.data;
                data.mutedAuthors = new ArrayList<>(old.getMutedAuthors());
                if (old.mutedSourceDomains != null) {
                    data.mutedSourceDomains = new ArrayList<>(old.mutedSourceDomains);
                }
                data.hiddenURLs = old.hiddenURLs == null ? null : new ArrayList<>(old.hiddenURLs);
                data.prominenceOverrideType = old.prominenceOverrideType;
                data.pushNotificationSettings = old.pushNotificationSettings;
                data.rateMeReply = old.rateMeReply;
            }
        }
    }

    /** A reply that carries no state body. */
    public boolean empty() {
        return state == null;
    }

    public int getRevision() {
        return state.revision;
    }

    public void addSection(TocSection section) {
        state.data.tocSections.add(section);
    }

    /** True when a muted author of the same service has the author's id or, without ids, username. */
    public boolean isAuthorMuted(TargetAuthor author) {
        if (state == null || state.data == null) {
            return false;
        }
        for (MutedAuthor muted : state.data.getMutedAuthors()) {
            if (muted.serviceName != null && !muted.serviceName.equals(author.serviceName)) {
                continue;
            }
            if (muted.authorID != null ? muted.authorID.equals(author.authorID)
                    : muted.authorUsername != null && muted.authorUsername.equals(author.authorUsername)) {
                return true;
            }
        }
        return false;
    }

    public boolean isHiddenURL(String url) {
        return state != null && state.data != null && state.data.hiddenURLs != null && state.data.hiddenURLs.contains(url);
    }

    public Map<String, Boolean> getPushNotificationSettings() {
        return state == null || state.data == null ? null : state.data.pushNotificationSettings;
    }

    public static class State extends BaseModel {
        public int revision;
        /** Set by the server when the uploaded state matched its own. */
        public boolean unmodified;
        public Data data = new Data();
    }

    public static class Data extends BaseModel {
        public List<TocSection> tocSections = new ArrayList<>();
        public List<MutedAuthor> mutedAuthors = new ArrayList<>();
        public List<String> mutedSourceDomains = new ArrayList<>();
        public List<String> hiddenURLs;
        public String prominenceOverrideType;
        public Map<String, Boolean> pushNotificationSettings;
        /** The user's answer to the rate-me prompt ("yes", "no" or "later"), null before any. */
        public String rateMeReply;

        public List<MutedAuthor> getMutedAuthors() {
            if (mutedAuthors == null) {
                mutedAuthors = new ArrayList<>();
            }
            return mutedAuthors;
        }
    }

    /** An author to mute or unmute, named by service, id, username and display name. */
    public static class TargetAuthor extends BaseModel {
        public String authorID;
        public String authorUsername;
        public String authorDisplayName;
        public String serviceName;
    }

    public static class MutedAuthor extends TargetAuthor {
    }
}
