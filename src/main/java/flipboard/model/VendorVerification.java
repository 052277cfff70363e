/*
 * One entry of an ad's vendor_verification_scripts: the verification script an ad viewability
 * session loads for a vendor.
 */
package flipboard.model;

import unnamed.BaseModel;

public class VendorVerification extends BaseModel {
    public String vendor;
    public String javascript_resource_url;
    public String verification_parameters;
}
