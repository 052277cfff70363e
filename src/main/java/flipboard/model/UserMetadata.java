/*
 * The user part of a feed's userMetadata item: the user id, the revision of the stored user state, the linked
 * service accounts, the fediverse flags and the experiments the server assigned.
 */
package flipboard.model;

import java.util.List;
import java.util.Map;

import unnamed.BaseModel;

public class UserMetadata extends BaseModel {
    public long userid;
    public StateRevisions stateRevisions;
    public List<UserService> myServices;
    public boolean apEligible;
    public boolean apEnabled;
    public Map<String, Object> experiments;

    public static class StateRevisions {
        public Long user;
    }
}
