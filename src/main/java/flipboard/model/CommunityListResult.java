/*
 * List of magazine communities returned by a community query.
 */
package flipboard.model;

import java.util.List;

import unnamed.BaseModel;

public class CommunityListResult extends BaseModel {
    public List<Magazine> communities;
}
