/*
 * One entry of a section's commentary or contributor list as the server sends it: its type
 * ("owner", "contributor", or "header" for list titles), the person's user id, names and avatar,
 * and the section links to that person.
 */
package flipboard.model;

import java.util.List;

import unnamed.BaseModel;

public class Commentary extends BaseModel {
    public String type;
    public String userid;
    public String authorDisplayName;
    public String authorUsername;
    public Image authorImage;
    public List<FeedSectionLink> sectionLinks;
}
