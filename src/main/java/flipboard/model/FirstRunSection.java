/*
 * A section offered on first launch: its feed, title, tile image and whether it starts selected.
 */
package flipboard.model;

import unnamed.BaseModel;

public class FirstRunSection extends BaseModel {
    public String remoteid;
    public String feedType;
    public String title;
    public String imageURL;
    public String selectedImageName;
    public boolean preselected;
}
