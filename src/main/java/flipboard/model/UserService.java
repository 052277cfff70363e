/*
 * One service account the user has linked (the app's own or a social one): who the user is on
 * that service and how the profile looks.
 */
package flipboard.model;

import unnamed.BaseModel;

public class UserService extends BaseModel {
    private String email;
    private String name;
    private String profile;
    private String profileImageUrl;
    private String screenname;
    private String service;
    private String userid;
    private boolean confirmedEmail;
    private int followerCount;
    private String description;
    private FeedSection profileSection;
    public String verifiedType;
    private String sessionToken;
    /** Session cookies of this service, copied into web views. */
    private java.util.List<Cookie> cookies;

    /**
     * Sets every field except cookies, which stays null for objects built here, so getCookies then
     * returns null.
     */
    public UserService(String email, String name, String profile, String profileImageUrl, String screenname, String service, String userid,
            boolean confirmedEmail, int followerCount, String description, FeedSection profileSection, String verifiedType, String sessionToken) {
        this.email = email;
        this.name = name;
        this.profile = profile;
        this.profileImageUrl = profileImageUrl;
        this.screenname = screenname;
        this.service = service;
        this.userid = userid;
        this.confirmedEmail = confirmedEmail;
        this.followerCount = followerCount;
        this.description = description;
        this.profileSection = profileSection;
        this.verifiedType = verifiedType;
        this.sessionToken = sessionToken;
    }

    /**
     * Returns the stored list itself, possibly null.
     */
    public java.util.List<Cookie> getCookies() {
        return cookies;
    }

    public String getEmail() {
        return email;
    }

    public String getName() {
        return name;
    }

    /**
     * name is part of equals but not of hashCode, so renaming a stored object keeps its hash and
     * changes only its equality.
     */
    public void setName(String name) {
        this.name = name;
    }

    public String getProfileImageUrl() {
        return profileImageUrl;
    }

    public void setProfileImageUrl(String profileImageUrl) {
        this.profileImageUrl = profileImageUrl;
    }

    public String getScreenname() {
        return screenname;
    }

    public void setScreenname(String screenname) {
        this.screenname = screenname;
    }

    public String getService() {
        return service;
    }

    public String getUserid() {
        return userid;
    }

    public boolean getConfirmedEmail() {
        return confirmedEmail;
    }

    /**
     * Changes equality with other records; the hash stays the same.
     */
    public void setConfirmedEmail(boolean confirmedEmail) {
        this.confirmedEmail = confirmedEmail;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * The section object itself, as passed to the constructor.
     */
    public FeedSection getProfileSection() {
        return profileSection;
    }

    @Override
    public boolean equals(Object other) {
        // instanceof is false for null, so equals(null) returns false; subclasses of UserService
        // also pass this check.
        if (!(other instanceof UserService)) {
            return false;
        }
        UserService o = (UserService) other;
        // Compares service, userid, name, screenname, email, profileImageUrl, description and
        // confirmedEmail; profile, followerCount, profileSection, verifiedType, sessionToken and
        // cookies are ignored, so records that differ only there are equal. Objects.equals counts
        // two nulls as equal.
        return java.util.Objects.equals(service, o.service) && java.util.Objects.equals(userid, o.userid)
                && java.util.Objects.equals(name, o.name) && java.util.Objects.equals(screenname, o.screenname)
                && java.util.Objects.equals(email, o.email) && java.util.Objects.equals(profileImageUrl, o.profileImageUrl)
                && java.util.Objects.equals(description, o.description) && confirmedEmail == o.confirmedEmail;
    }

    @Override
    public int hashCode() {
        // Hashes only service and userid, a subset of what equals compares, so equal objects
        // always share a hash; neither field has a setter here, so an object's hash stays fixed
        // after setName, setDescription and the other setters.
        return java.util.Objects.hash(service, userid);
    }
}
