/*
 * Extends the base response with a result string and a nested meta object that holds a permalink.
 */
package flipboard.model.flapresponse;

import unnamed.BaseModel;

public class ShortenSectionResponse extends FlipboardBaseResponse {
    public String result;
    public ShortenSectionResponseMeta meta;

    public static class ShortenSectionResponseMeta extends BaseModel {
        public String permalink;
    }

    public String getPermalink() {
        // Returns null when the response has no meta object.
        if (meta != null) {
            return meta.permalink;
        } else {
            return null;
        }
    }
}
