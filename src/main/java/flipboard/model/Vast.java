/*
 * A VAST video ad document as the feed delivers it.
 */
package flipboard.model;

import unnamed.BaseModel;

public class Vast extends BaseModel {
    private VastAd Ad;

    public VastAd getAd() {
        return Ad;
    }
}
