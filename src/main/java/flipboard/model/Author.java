/*
 * Author name, username, user id and image as parsed from data.
 */
package flipboard.model;

import unnamed.BaseModel;

public class Author extends BaseModel {
    public String authorDisplayName;
    public Image authorImage;
    public String authorUsername;
    public String userid;
}
