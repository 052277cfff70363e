/*
 * The identity of a section in the user's table of contents: remote id, feed type, title, owner
 * and the flags the app keeps with it. A bean: the app's Kotlin code calls its getters and setters.
 */
package flipboard.model;

import unnamed.BaseModel;

public class TocSection extends BaseModel {
    /**
     * Starts as an empty string, not null, so a section made with the no-argument constructor has
     * a non-null id; the setter and the other constructors may still store null.
     */
    private String remoteid = "";
    private String feedType;
    private String title;
    private String sectionTitle;
    private String description;
    private String service;
    private String userid;
    private String imageUrl;
    private Image image;
    /**
     * Named with an underscore because private is a Java keyword; its accessors keep that name as
     * get_private and set_private.
     */
    private boolean _private;
    /**
     * Read through isFollowingAuthor and written through setFollowingAuthor, as with
     * isBlockingAuthor below, since the field names already begin with is.
     */
    private boolean isFollowingAuthor;
    private boolean isBlockingAuthor;
    private TopicInfo rootTopic;
    private String boardId;
    private int version;
    private String prominenceOverrideType;
    /**
     * No initializer, so a section without subsections returns null from getSubsections rather
     * than an empty list.
     */
    private java.util.List<TocSection> subsections;

    public TocSection() {
    }

    /**
     * Leaves feedType and every other field unset; a null remoteid passed here replaces the empty
     * default.
     */
    public TocSection(String remoteid) {
        this.remoteid = remoteid;
    }

    public TocSection(String remoteid, String feedType) {
        this.remoteid = remoteid;
        this.feedType = feedType;
    }

    public String getRemoteid() {
        return remoteid;
    }

    public void setRemoteid(String remoteid) {
        this.remoteid = remoteid;
    }

    /**
     * Null after the first two constructors until setFeedType is called.
     */
    public String getFeedType() {
        return feedType;
    }

    public void setFeedType(String feedType) {
        this.feedType = feedType;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSectionTitle() {
        return sectionTitle;
    }

    public void setSectionTitle(String sectionTitle) {
        this.sectionTitle = sectionTitle;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getService() {
        return service;
    }

    public void setService(String service) {
        this.service = service;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public Image getImage() {
        return image;
    }

    public void setImage(Image image) {
        this.image = image;
    }

    public boolean get_private() {
        return _private;
    }

    public void set_private(boolean _private) {
        this._private = _private;
    }

    public boolean isFollowingAuthor() {
        return isFollowingAuthor;
    }

    public void setFollowingAuthor(boolean isFollowingAuthor) {
        this.isFollowingAuthor = isFollowingAuthor;
    }

    public boolean isBlockingAuthor() {
        return isBlockingAuthor;
    }

    public void setBlockingAuthor(boolean isBlockingAuthor) {
        this.isBlockingAuthor = isBlockingAuthor;
    }

    public TopicInfo getRootTopic() {
        return rootTopic;
    }

    /**
     * Stores the reference as given, so the TopicInfo is shared with the caller rather than
     * copied.
     */
    public void setRootTopic(TopicInfo rootTopic) {
        this.rootTopic = rootTopic;
    }

    public String getBoardId() {
        return boardId;
    }

    public void setBoardId(String boardId) {
        this.boardId = boardId;
    }

    public int getVersion() {
        return version;
    }

    /**
     * Stores any int as given, with no check against an earlier version.
     */
    public void setVersion(int version) {
        this.version = version;
    }

    public String getProminenceOverrideType() {
        return prominenceOverrideType;
    }

    public void setProminenceOverrideType(String prominenceOverrideType) {
        this.prominenceOverrideType = prominenceOverrideType;
    }

    /**
     * Returns the stored list itself, not a copy, so adding to it changes this section's
     * subsections.
     */
    public java.util.List<TocSection> getSubsections() {
        return subsections;
    }

    /**
     * Keeps the caller's list as is; later changes to it show through getSubsections.
     */
    public void setSubsections(java.util.List<TocSection> subsections) {
        this.subsections = subsections;
    }
}
