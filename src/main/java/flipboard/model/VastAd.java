/*
 * The ad of a VAST document: its creatives.
 */
package flipboard.model;

import java.util.List;

import unnamed.BaseModel;

public class VastAd extends BaseModel {
    private List<Creative> Creatives;
    private List<String> Impression;

    /** The impression tracking URLs. */
    public List<String> getImpression() {
        return Impression;
    }

    public List<Creative> getCreatives() {
        return Creatives;
    }
}
