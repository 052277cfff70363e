/*
 * One of the user's magazines as the server describes it: ids, title, author, cover and visibility.
 */
package flipboard.model;

import unnamed.BaseModel;
import unnamed.MagazineVisibility;

public class Magazine extends BaseModel {
    public String remoteid;
    public String magazineTarget;
    public String title;
    public String description;
    public Author author;
    public String service;
    public String feedType;
    public String imageURL;
    public Image image;
    public MagazineVisibility magazineVisibility;
    public boolean isDummyMagazine;

    public boolean isMagazineVisible() {
        return magazineVisibility != MagazineVisibility.privateMagazine;
    }
}
