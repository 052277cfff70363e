package flipboard.model;

import java.util.List;

import unnamed.BaseModel;

/** One page of a user list from the server, with the key of the next page if there is one. */
public class UserListResult extends BaseModel {
    public List<FeedSectionLink> items;
    public String pageKey;
}
