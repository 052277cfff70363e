/*
 * Carries the status code, error and display messages, timestamp and success fields shared by the
 * response models that extend it.
 */
package flipboard.model.flapresponse;

import unnamed.BaseModel;

public class FlipboardBaseResponse extends BaseModel {
    public int code;
    public String errormessage;
    public String displaymessage;
    public long time;
    public boolean success;
    public int errorcode;
}
