/*
 * One search hit as the server sends it: a topic, magazine, profile, feed or keyword search, with
 * the category it is grouped under and the weights it is sorted by.
 */
package flipboard.model;

import unnamed.BaseModel;

public class SearchResultItem extends BaseModel {
    public static final String FEED_TYPE_TOPIC = "topic";
    public static final String FEED_TYPE_MAGAZINE = "magazine";
    public static final String FEED_TYPE_PROFILE = "profile";
    public static final String FEED_TYPE_KEYWORD_SEARCH = "keyword_search";

    public String remoteid;
    public String feedType;
    public String customizationType;
    public String title;
    public String titleSuffix;
    public String description;
    public String service;
    public String userid;
    public String imageURL;
    public String verifiedType;
    public String magazineAuthor;
    public String metricsDisplay;
    public String categoryList;
    public String categoryTitle;
    public float categoryWeight;
    public float categoryListWeight;
    public boolean isFavicon;
}
