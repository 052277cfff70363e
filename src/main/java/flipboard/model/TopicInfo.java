package flipboard.model;

import java.util.List;

import unnamed.BaseModel;

/** A topic or magazine a user can follow, as the server describes it. */
public class TopicInfo extends BaseModel {
    public String remoteid;
    public String title;
    public String feedType;
    /** How the topic may be tuned in a board (the search result's customizationType). */
    public String customizationType;
    public String service;
    public List<TopicInfo> subsections;
    public boolean isSelected;
    public boolean preselect;
    public long followers;
    public String author;
    public String followersFormatted;
    public Image tileImage;

    public boolean isTopic() {
        return "topic".equals(feedType);
    }

    public boolean isMagazine() {
        return "magazine".equals(feedType);
    }
}
