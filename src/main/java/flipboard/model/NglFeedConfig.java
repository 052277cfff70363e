/*
 * Server config of a feed shown in the next-gen layout: the sections it applies to and the header
 * (image, description, author) that the layout shows above the feed, whether the header is drawn
 * without brackets and the first ten items numbered, and its dark theme.
 */
package flipboard.model;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import unnamed.BaseModel;

public class NglFeedConfig extends BaseModel {
    private List<String> remoteIds;
    private String headerImageURL;
    private String headerDescription;
    private String headerAuthorName;
    private String headerAuthorRemoteId;
    private String headerAuthorAvatarURL;
    private boolean darkTheme;
    private boolean hideHeaderBrackets;
    private boolean numberFirst10Items;
    private Map<String, Object> darkThemeConfig;

    public List<String> getRemoteIds() {
        return remoteIds != null ? remoteIds : Collections.emptyList();
    }

    public String getHeaderImageURL() {
        return headerImageURL;
    }

    public String getHeaderDescription() {
        return headerDescription;
    }

    public String getHeaderAuthorName() {
        return headerAuthorName;
    }

    public String getHeaderAuthorRemoteId() {
        return headerAuthorRemoteId;
    }

    public String getHeaderAuthorAvatarURL() {
        return headerAuthorAvatarURL;
    }

    public boolean isDarkTheme() {
        return darkTheme;
    }

    public boolean getHideHeaderBrackets() {
        return hideHeaderBrackets;
    }

    public boolean getNumberFirst10Items() {
        return numberFirst10Items;
    }

    public Map<String, Object> getDarkThemeConfig() {
        return darkThemeConfig;
    }
}
