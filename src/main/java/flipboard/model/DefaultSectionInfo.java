/*
 * One default section of a locale's list in a default-sections feed (MagazineFetchObserver kind 0):
 * its remote id, title and image.
 */
package flipboard.model;

import unnamed.BaseModel;

public class DefaultSectionInfo extends BaseModel {
    public String remoteid;
    public String title;
    public String imageURL;
}
